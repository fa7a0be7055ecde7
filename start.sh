#!/bin/bash
# ./start.sh [intent or link] [actions...] -- runs the app under Robolectric on the store server stand-in and
# prints each screen. The first argument, if it is not an action, names what to open: a link
# (flyme://com.meizu.media.ebook/...), a file:// book, action:<intent action> or component:<activity class>; without it the
# launcher opens. Actions, in order: tap:<view id name or shown text>, type:<view id name>=<text>, back,
# menu:<menu item id name>, wait[:<ms>]. The word
# account, anywhere, starts with the phone's Flyme account signed in (the sign-in stand-in's test account). Maven builds what changed first.
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p target
printf '%s\n' "$@" > target/start-args.txt
exec mvn -B -q test -Dtest=StartApp -DskipAppTests=true -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstart.args="$PWD/target/start-args.txt" -Dstore.log=true -Drobolectric.logging=stdout -DtrimStackTrace=false
