#!/usr/bin/env bash
# Build step: unpacks the AAR libraries copied into target/ and makes R with Debian's aapt.
#   build/resources.sh <build dir> <project dir>
# Main AARs: classes into <build>/classes, res/ to aapt. Test AARs: classes into <build>/test-classes.
set -euo pipefail
T="$1"; P="$2"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar"; mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
resdirs=(); packages=()
unpack() { # <aar> <classes dir>
  local aar="$1" out="$2" dir="$T/aar/$(basename "$1" .aar)"
  mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$out"; done
  local pkg; pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  echo "$dir|$pkg"
}
for aar in "$T"/aar-files/*.aar; do
  IFS='|' read -r dir pkg < <(unpack "$aar" "$T/classes")
  [ -d "$dir/res" ] && resdirs+=(-S "$dir/res")
  packages+=("$pkg")
done
for aar in "$T"/aar-test-files/*.aar; do
  [ -f "$aar" ] && unpack "$aar" "$T/test-classes" >/dev/null
done
extra=$(printf '%s\n' "${packages[@]}" "${EXTRA_R_PACKAGES[@]:-}" com.mirovel.android.core.view | grep . | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M "$P/src/main/AndroidManifest.xml" -S "$P/src/main/res" -A "$P/src/main/assets" "${resdirs[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" --custom-package denizbank.android \
  --extra-packages "$extra" -F "$T/resources.ap_"
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$P/src/main/AndroidManifest.xml
android_custom_package=denizbank.android
PROPS
