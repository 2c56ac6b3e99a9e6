#!/bin/sh
# Build step (run by the pom in generate-sources): unpacks the AARs that maven-dependency-plugin
# copied to BUILD/aar, puts their classes into BUILD/aar-classes, and runs Debian's aapt over
# src/main/res and the AARs' res to make R (the app's and each library's) and BUILD/resources.ap_
# (with src/main/assets, which Robolectric reads from that APK). The apklibs copied to BUILD/apklib
# are unpacked beside them the same way: their src/ is a source root of the pom, their res goes to aapt.
# BUILD is the build directory, given as the first argument (default target).
set -e
cd "$(dirname "$0")"
B=$(mkdir -p "${1:-target}" && cd "${1:-target}" && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
libs=''; pkgs=''
mkdir -p "$B/aar-classes" "$B/generated-sources/r"
for a in $B/aar/*.aar; do
  d=${a%.aar}
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && (cd "$d" && jar xf "$a")
    [ -f "$d/classes.jar" ] && (cd "$B/aar-classes" && jar xf "$d/classes.jar")
  fi
  if [ -d "$d/res" ]; then
    libs="$libs -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
for a in $B/apklib/*.apklib; do
  d=${a%.apklib}
  [ -d "$d" ] || (mkdir -p "$d" && cd "$d" && jar xf "$a")
  if [ -d "$d/res" ]; then
    libs="$libs -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res -A src/main/assets $libs -I $FRAMEWORK -J $B/generated-sources/r --extra-packages "${pkgs#:}" \
  -F $B/resources.ap_
