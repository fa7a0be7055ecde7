#!/bin/bash
# android-res.sh BASEDIR -- Android build glue that Maven runs in generate-sources (see pom.xml).
# In:  target/aar/main.txt, target/aar/test.txt: the AAR dependencies, as dependency:list wrote them
#        (compile scope / test-only), with absolute paths into the local Maven repository
#      src/main/AndroidManifest.xml, src/main/res, stubs/res (the stand-ins' resources), src/main/assets (optional)
# Out: classes.jar + libs/*.jar of each AAR -> target/classes (main AARs), target/test-classes (test-only)
#      R.java of the app and of every AAR package that has resources -> target/generated-sources/r
#      binary resources + assets, linked by aapt v1 -> target/resources.ap_
#      the merged manifest (package = the applicationId, as Gradle writes it) -> target/AndroidManifest.xml
#      com/android/tools/test_config.properties (for Robolectric) -> target/generated-test-resources/robolectric
set -euo pipefail
cd "${1:-.}"
B=$(pwd)
T=$B/target
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
APP_ID=$(sed -n 's/.*APPLICATION_ID = "\([^"]*\)".*/\1/p' src/main/java/com/meizu/media/ebook/BuildConfig.java)
# the code's packages that read the app's resources through an R of their own (no R.java of theirs is in the
# sources); the first commit's own R.java files (com.ralvania.router, com.meizu.sharewidget, ...) stay as they are
OWN_R_PKGS=(com.meizu.media.ebook.bookstore com.meizu.media.ebook.common com.meizu.media.ebook.reader
  com.meizu.media.comment com.meizu.creator.commons com.meizu.flyme.media.lib.compaign com.meizu.pay_hybrid
  com.meizu.common com.meizu.account.oauth flyme.support.v7.appcompat com.meizu.advertise)

# Unpack each listed AAR once into target/aar/<group>.<artifact>-<version>/; print the folders in list order.
unpack() { # $1: list file
  local line f g a v d
  grep -E '^ +[^ ]+:aar:' "$1" | while read -r line; do
    line=${line%% -- *}      # drop a " -- module ..." note, if any
    f=${line##*:}            # absolute path of the .aar
    g=${line%%:*}; a=${line#*:}; a=${a%%:*}
    v=$(echo "$line" | awk -F: '{print $(NF-2)}')
    d=$T/aar/$g.$a-$v
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"; fi
    echo "$d"
  done
}
mapfile -t MAIN < <(unpack "$T/aar/main.txt")
mapfile -t TEST < <(unpack "$T/aar/test.txt")

extract_jars() { # $1: class output dir, rest: unpacked AAR folders (a stamp in each marks it done)
  local out=$1 d j; shift
  mkdir -p "$out"
  for d in "$@"; do
    [ -f "$d/.extracted" ] && [ "$d/.extracted" -nt "$out" ] && continue
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi
    done
    touch "$d/.extracted"
  done
}
extract_jars "$T/classes" "${MAIN[@]}"
extract_jars "$T/test-classes" "${TEST[@]}"

# -S order is precedence: the app first, then the libraries in dependency:list order
RES=(-S src/main/res)
if [ -d stubs/res ]; then RES+=(-S stubs/res); fi
PKGS=("${OWN_R_PKGS[@]}")
for d in "${MAIN[@]}"; do
  if [ -d "$d/res" ]; then RES+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # a library that has resources (non-empty R.txt) reads them through its own R class
  if [ -n "$p" ] && [ -s "$d/R.txt" ] && [ "$p" != "$APP_PKG" ] && [[ " ${PKGS[*]-} " != *" $p "* ]]; then
    PKGS+=("$p")
  fi
done
ASSETS=()
if [ -d src/main/assets ]; then ASSETS=(-A src/main/assets); fi
EXTRA=$(IFS=:; echo "${PKGS[*]-}")

rm -rf "$T/aapt-r" && mkdir -p "$T/aapt-r" "$T/generated-sources/r"
sed "s/package=\"$APP_PKG\"/package=\"$APP_ID\"/" src/main/AndroidManifest.xml > "$T/AndroidManifest.xml"
aapt package -f -m --auto-add-overlay \
  -M "$T/AndroidManifest.xml" --custom-package "$APP_PKG" "${RES[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK" \
  -J "$T/aapt-r" ${EXTRA:+--extra-packages "$EXTRA"} \
  -F "$T/resources.ap_"
# touch only the R.java files that changed, so javac is not re-run for nothing
(cd "$T/aapt-r" && find . -name '*.java') | while read -r f; do
  if ! cmp -s "$T/aapt-r/$f" "$T/generated-sources/r/$f"; then
    mkdir -p "$(dirname "$T/generated-sources/r/$f")"; cp "$T/aapt-r/$f" "$T/generated-sources/r/$f"
  fi
done
(cd "$T/generated-sources/r" && find . -name '*.java') | while read -r f; do
  if [ ! -f "$T/aapt-r/$f" ]; then rm -f "$T/generated-sources/r/$f"; fi
done

CFG=$T/generated-test-resources/robolectric/com/android/tools
mkdir -p "$CFG"
{
  echo "android_resource_apk=$T/resources.ap_"
  echo "android_merged_manifest=$T/AndroidManifest.xml"
  if [ -d src/main/assets ]; then echo "android_merged_assets=$B/src/main/assets"; fi
  echo "android_custom_package=$APP_PKG"
} > "$CFG/test_config.properties"
echo "android-res.sh: ${#MAIN[@]} main AARs (${#PKGS[@]} R packages), ${#TEST[@]} test-only AARs"
