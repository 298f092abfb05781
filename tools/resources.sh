#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks every AAR's classes onto target/classes,
# merges the AARs' assets with src/main/assets (the app's files win), compiles src/main/res with the
# AARs' res through Debian's aapt into R sources and the resource apk, and writes the config through
# which Robolectric finds them.
set -euo pipefail
cd "$(dirname "$0")/.."
target=${1:-target}
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/aar-res" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
rm -rf "$target/assets"; mkdir -p "$target/assets"
resdirs=()
packages=()
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  out="$target/aar-res/$name"
  if [ ! -f "$out/.done" ]; then
    rm -rf "$out"; mkdir -p "$out"
    unzip -q -o "$aar" -d "$out"
    [ -f "$out/classes.jar" ] && unzip -q -o "$out/classes.jar" -d "$target/classes"
    for jar in "$out"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"; done
    if [ -d "$out/res" ]; then
      # aapt v1 does not know the <id name="x"/> tag of newer values files
      { grep -rl '<id name=' "$out/res" || true; } | while read -r f; do
        sed -i -E 's#<id name="([^"]*)"[^/]*/>#<item type="id" name="\1"/>#g' "$f"
      done
    fi
    touch "$out/.done"
  fi
  [ -d "$out/assets" ] && cp -R "$out/assets/." "$target/assets/"
  if [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ]; then
    resdirs+=(-S "$out/res")
    packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$out/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
cp -R src/main/assets/. "$target/assets/"
assets=$(cd "$target/assets" && pwd)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" -A "$assets" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$extra"
root=$(pwd)
{
  echo "android_merged_manifest=$root/src/main/AndroidManifest.xml"
  echo "android_resource_apk=$(cd "$target" && pwd)/resources.ap_"
  echo "android_custom_package=com.eltetia.pokarnote"
  echo "android_merged_assets=$assets"
} > "$target/test-classes/com/android/tools/test_config.properties"
