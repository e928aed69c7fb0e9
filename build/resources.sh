#!/bin/bash
# The Android resource step of the Maven build (see README): puts each unpacked AAR's classes on the
# class path, makes R for the app, both kits and every AAR package from one resource table with
# Debian's aapt, and tells Robolectric where the packaged resources are.
set -e
cd "$(dirname "$0")/.."
T=${1:-target}
GEN=${R_OUT:-$T/generated-sources/r}
mkdir -p "$T/classes/com/android/tools" "$T/aars" "$GEN"
res=(-S src/main/res)
pkgs=com.obrinia.kit:com.obrinia.kit_disn
for file in "$T"/aar-files/*.aar; do
    aar="$T/aars/$(basename "$file" .aar)"
    [ -d "$aar" ] || unzip -qo "$file" -d "$aar"
done
for aar in "$T"/aars/*/; do
    [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$T/classes"
    for jar in "$aar"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes"; done
    [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ] && res+=(-S "$aar/res")
    [ -s "$aar/R.txt" ] && pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)"
    true
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pkgs" \
    -J "$GEN" -F "$T/resources.ap_"
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$T" && pwd)/resources.ap_
android_custom_package=com.obrinia.sssb201909
PROPS
rm -f "$GEN/com/obrinia/sssb201909/Manifest.java"
