#!/usr/bin/env bash
# Unpacks every AAR that Maven copied into this module's classes, and runs Debian's aapt over the
# app's res and each AAR's res to make R and the resource package that Robolectric reads
# (through com/android/tools/test_config.properties, which lands on the app's test class path).
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd); top=$(cd "$here/../.." && pwd)
cd "$here"
t=target; mkdir -p "$t/x" "$t/classes/com/android/tools" "$t/generated-sources/r"
if [ ! -f "$t/x/.done" ] || [ -n "$(find "$t/aar" -newer "$t/x/.done" -name '*.aar')" ]; then
  rm -rf "$t/x"; mkdir -p "$t/x"
  for f in "$t"/aar/*.aar; do
    d="$t/x/$(basename "$f" .aar)"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$t/classes" -x 'META-INF/*' || [ $? -eq 11 ]; fi
    done
  done
  touch "$t/x/.done"
fi
res=(); pkgs=()
for d in "$t"/x/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m -J "$t/generated-sources/r" -M "$top/src/main/AndroidManifest.xml" -S "$top/src/main/res" "${res[@]}" \
  --auto-add-overlay --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$here/$t/resources.ap_"
cat > "$t/classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$here/$t/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=com.renvenia.school.airsonenglishschool
P
