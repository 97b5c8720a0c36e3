#!/usr/bin/env bash
# Unpacks the AARs (Maven copies them to target/aars/{main,test}) and puts their classes on the class paths
# (target/classes, target/test-classes), then builds the Android resources with Debian's aapt: the R classes of the app and of every AAR package
# (target/generated-sources/r), the resource apk Robolectric loads (target/resources.ap_), and
# Robolectric's test_config.properties. Called by the Maven build: resources.sh TARGET_DIR FRAMEWORK_RES_APK
set -euo pipefail
target=$1
framework=$2
root=$(cd "$(dirname "$0")/.." && pwd)
work=$target/aar-res
rm -rf "$work" "$target/generated-sources/r"
mkdir -p "$work" "$target/generated-sources/r"

for scope in main test; do
  classes=$target/classes
  [ "$scope" = test ] && classes=$target/test-classes
  mkdir -p "$classes"
  for aar in "$target/aars/$scope"/*.aar; do
    [ "$scope" = test ] && [ -f "$target/aars/main/$(basename "$aar")" ] && continue
    dir=$target/aar/$scope/$(basename "$aar" .aar)
    [ "$dir" -nt "$aar" ] && continue
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" 'classes.jar' 'res/*' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || true
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes" || true
  done
done

res_args=(-S "$root/src/main/res")
packages=()
for dir in "$target"/aar/main/* "$target"/aar/test/*; do
  [ -f "$dir/AndroidManifest.xml" ] || continue
  package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -n 1 | cut -d'"' -f2)
  [ -n "$package" ] && packages+=("$package")
  [ -d "$dir/res" ] || continue
  copy=$work/$(basename "$dir")
  cp -r "$dir/res" "$copy"
  # aapt reads neither <id name="x"/> in values files nor the API 31 attribute android:lStar.
  find "$copy" -path '*/values*' -name '*.xml' -exec sed -i \
    -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
    -e '/<attr name="android:lStar"\s*\/>/d' {} +
  res_args+=(-S "$copy")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx 'ru.velrovia.app' | paste -sd: -)

# Robolectric's manifest (the apk's and test_config's) adds the activity that ui-test-manifest's AAR would merge in for the Compose test rule.
mkdir -p "$target/manifest"
sed 's|</application>|    <activity android:name="androidx.activity.ComponentActivity" android:exported="true" />\n    </application>|' \
  "$root/src/main/AndroidManifest.xml" > "$target/manifest/AndroidManifest.xml"
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$target/manifest/AndroidManifest.xml" -I "$framework" \
  "${res_args[@]}" --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

config=$target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$target/manifest/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=ru.velrovia.app
PROPS
