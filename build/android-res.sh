#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar-files and turns them into:
# classes on the class path (target/classes; test-only AARs into target/test-classes),
# R.java for the app and every library package (target/generated-sources/r), a resource
# package for Robolectric (target/android/resources.ap_) and Robolectric's test_config.properties.
# usage: android-res.sh BASEDIR TARGETDIR APP_PACKAGE FRAMEWORK_RES_APK [EXTRA_R_PACKAGES (a:b:c)]
set -euo pipefail
BASE=$1; T=$2; APP_PKG=$3; FRAMEWORK=$4; MORE_PKGS=${5:-}
AARS=$T/aars; OUT=$T/android
rm -rf "$AARS"; mkdir -p "$AARS"
for f in "$T"/aar-files/*.aar; do n=$(basename "$f" .aar); mkdir -p "$AARS/$n"; unzip -qo "$f" -d "$AARS/$n"; done
# test-scope AARs (e.g. androidx.test:monitor brought by Robolectric): classes only, onto the test class path
mkdir -p "$T/test-classes"
for f in "$T"/aar-files-test/*.aar; do [ -f "$T/aar-files/$(basename "$f")" ] && continue
  rm -rf "$T/tmp-aar"; mkdir -p "$T/tmp-aar"; unzip -qo "$f" classes.jar -d "$T/tmp-aar" && unzip -qo "$T/tmp-aar/classes.jar" -d "$T/test-classes"; done
# AARs wanted for their classes alone (the old support library Glide 3 refers to)
for f in "$T"/aar-classes-only/*.aar; do [ -f "$f" ] || continue
  rm -rf "$T/tmp-aar"; mkdir -p "$T/tmp-aar" "$T/classes"; unzip -qo "$f" classes.jar -d "$T/tmp-aar" && unzip -qo "$T/tmp-aar/classes.jar" -d "$T/classes"; done
rm -rf "$OUT" "$T/generated-sources/r"; mkdir -p "$OUT/res-libs" "$OUT/assets" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"
SARGS=(); PKGS=()
for d in "$AARS"/*/; do
  n=$(basename "$d")
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then cp -r "$d/res" "$OUT/res-libs/$n"; SARGS+=(-S "$OUT/res-libs/$n"); fi
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$OUT/assets/"
  pk=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pk" ] && [ "$pk" != "$APP_PKG" ] && PKGS+=("$pk")
done
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$OUT/assets/"
python3 "$BASE/build/fixres.py" "$OUT/res-libs"
cp "$BASE/src/main/AndroidManifest.xml" "$OUT/AndroidManifest.xml"
[ -n "$MORE_PKGS" ] && IFS=: read -ra MP <<< "$MORE_PKGS" && PKGS+=("${MP[@]}")
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$OUT/AndroidManifest.xml" -S "$BASE/src/main/res" "${SARGS[@]}" -A "$OUT/assets" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$OUT/resources.ap_" --extra-packages "$EXTRA"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$OUT/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_merged_assets=$OUT/assets
android_custom_package=$APP_PKG
P
echo "android-res: $(echo "$EXTRA" | tr ':' '\n' | wc -l) library R packages, $(find "$T/generated-sources/r" -name R.java | wc -l) R.java files"
