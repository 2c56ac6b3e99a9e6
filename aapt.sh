#!/bin/sh
# Build step (run by the pom in generate-sources): unpacks the AARs that maven-dependency-plugin
# copied to target/aar, puts their classes into target/aar-classes, and runs Debian's aapt over
# src/main/res and the AARs' res to make R (the app's and each library's) and target/resources.ap_.
set -e
cd "$(dirname "$0")"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
libs=''; pkgs=''
mkdir -p target/aar-classes target/generated-sources/r
for a in target/aar/*.aar; do
  d=${a%.aar}
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && (cd "$d" && jar xf "../$(basename "$a")")
    [ -f "$d/classes.jar" ] && (cd target/aar-classes && jar xf "../../$d/classes.jar")
  fi
  if [ -d "$d/res" ]; then
    libs="$libs -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res $libs -I $FRAMEWORK -J target/generated-sources/r --extra-packages "${pkgs#:}" \
  -F target/resources.ap_
