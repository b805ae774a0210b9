#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar, puts their classes into
# target/classes, and links their resources with the app's into target/resources.ap_ and the R
# sources (target/generated-sources/r), with Debian's aapt2 and framework-res.apk.
# The build directory is the first argument (default: target).
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aar-unpacked" "$T/flat" "$T/classes" "$T/generated-sources/r"

links=()
packages=()
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar-unpacked/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$T/classes"
    for lib in "$dir"/libs/*.jar; do
      [ -f "$lib" ] && unzip -q -o "$lib" -d "$T/classes"
    done
    rm -f "$T/flat/$name.zip"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    [ -f "$T/flat/$name.zip" ] || aapt2 compile --dir "$dir/res" -o "$T/flat/$name.zip"
    links+=(-R "$T/flat/$name.zip")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

# Robolectric's own AAR dependencies (androidx.test) go on the test class path.
mkdir -p "$T/test-classes"
for aar in "$T"/aar-test/*.aar; do
  [ "$aar" -nt "$T/test-classes/.$(basename "$aar")" ] || continue
  mkdir -p "$T/aar-unpacked/test"
  unzip -q -o "$aar" classes.jar -d "$T/aar-unpacked/test"
  unzip -q -o "$T/aar-unpacked/test/classes.jar" -d "$T/test-classes"
  touch "$T/test-classes/.$(basename "$aar")"
done

rm -f "$T/flat/app.zip"
aapt2 compile --dir src/main/res -o "$T/flat/app.zip"
extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -o "$T/resources.ap_" -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay "${links[@]}" -R "$T/flat/app.zip" \
  --java "$T/generated-sources/r" --extra-packages "$extra"
# The <permission> makes aapt2 write a Manifest class; the project keeps its own.
rm -f "$T/generated-sources/r/com/solvaria/tracklit/Manifest.java"
