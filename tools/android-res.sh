#!/usr/bin/env bash
# Runs in generate-sources, after maven-dependency-plugin copied every AAR to target/aar/: puts the
# AARs' classes into target/classes, links the app's and the AARs' res (and the app's assets) with
# Debian's aapt2 into final-id R classes and target/resources.ap_, and writes the
# test_config.properties through which Robolectric finds that apk.
# Usage: android-res.sh <project basedir> <build directory> <app package>
set -euo pipefail
base=$1 out=$2 pkg=$3
aars=$out/aar
gen=$out/generated-sources/aapt
flat=$out/aapt2
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt2 >/dev/null && command -v unzip >/dev/null || { echo "need: apt-get install aapt android-framework-res unzip" >&2; exit 1; }
rm -rf "$gen" "$flat" "$out/classes"   # no stale AAR classes after a version change
mkdir -p "$gen" "$flat" "$out/classes" "$out/test-classes/com/android/tools"
overlays=() extra=()
for a in "$aars"/*.aar; do
  d=${a%.aar} n=$(basename "$d")
  rm -rf "$d" && unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$out/classes"
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    aapt2 compile --dir "$d/res" -o "$flat/$n.zip"
    overlays+=(-R "$flat/$n.zip")
  fi
  if [ -s "$d/R.txt" ]; then
    extra+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
rm -f "$out/classes/META-INF/MANIFEST.MF"
aapt2 compile --dir "$base/src/main/res" -o "$flat/app.zip"
# -R inputs are overlays: the last one wins a clash, so the app's own res comes last
aapt2 link -o "$out/resources.ap_" -I "$framework" --manifest "$base/src/main/AndroidManifest.xml" \
  --java "$gen" --extra-packages "$(printf '%s\n' "${extra[@]}" | grep -vx "$pkg" | sort -u | paste -sd: -)" \
  -A "$base/src/main/assets" --auto-add-overlay "${overlays[@]}" -R "$flat/app.zip"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOT
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=$pkg
EOT
