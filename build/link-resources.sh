#!/usr/bin/env bash
# Unpacks each AAR: its classes.jar (and libs/) onto the class path, its res/ to Debian's aapt (v1),
# which links them with the app's resources into one R.java per package in
# target/generated-sources/r, and into the resource APK that Robolectric reads.
set -euo pipefail
framework=$1
cd "$(dirname "$0")/.."
out=target
gen=$out/generated-sources/r
mkdir -p "$gen" "$out/aars" "$out/classes" "$out/test-classes/com/android/tools"
shopt -s nullglob
for file in "$out"/aar-files/*.aar; do
  dir=$out/aars/$(basename "$file" .aar)
  [ "$dir" -nt "$file" ] && continue
  rm -rf "$dir" && unzip -qo "$file" -d "$dir"
  classes=$out/classes
  case $dir in */androidx.test.monitor) classes=$out/test-classes;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qo "$jar" -d "$classes" -x 'META-INF/*.kotlin_module'
    # Kotlin module files (the index of top-level functions) of two AARs can share a name, e.g. assent's and
    # material-dialogs' core.kotlin_module, so each is kept under its AAR's and jar's name.
    if unzip -l "$jar" 'META-INF/*.kotlin_module' >/dev/null 2>&1; then
      mkdir -p "$classes/META-INF"
      unzip -p "$jar" 'META-INF/*.kotlin_module' > "$classes/META-INF/$(basename "$dir")-$(basename "$jar" .jar).kotlin_module"
    fi
  done
done
args=(-S src/main/res -S stubs/res)
packages=(com.tencent.qcloud.tim.uikit)
for aar in "$out"/aars/*/; do
  [ -d "$aar/res" ] && args+=(-S "$aar/res")
  pkg=$(grep -o 'package="[^"]*"' "$aar/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages+=("$pkg")
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${args[@]}" \
  "${assets[@]}" -I "$framework" -J "$gen" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$out/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.ellevik.hichat
PROPS
