#!/bin/bash
# ./start.sh [intent or link] [actions...] -- runs the app under Robolectric on the store server stand-in and
# prints each screen. The first argument, if it is not an action, names what to open: a link
# (flyme://com.meizu.media.ebook/...), a file:// book, action:<intent action> or component:<activity class> (these two
# with extras as ?key=value&...); without it the launcher opens. Actions, in order, as a finger does them:
# tap:<view id name or shown text>, longtap:<same> or longtap:<x>,<y>,
# touch:<x>,<y> and swipe:<x1>,<y1>,<x2>,<y2> (fractions of the screen), key:<key name> (e.g. VOLUME_DOWN),
# type:<view id name>=<text>, menu:<menu item id name>, open:<link or file> (sent to the running app),
# broadcast:<intent action>[?extras], back, wait[:<ms>].
# The word account, anywhere, starts with the phone's Flyme account signed in (the sign-in stand-in's test account);
# files in target/sdcard/ are on the phone's storage. Maven builds what changed first.
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p target
printf '%s\n' "$@" > target/start-args.txt
exec mvn -B -q test -Dtest=StartApp -DskipAppTests=true -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstart.args="$PWD/target/start-args.txt" -Dstore.log=true -Drobolectric.logging=stdout -DtrimStackTrace=false
