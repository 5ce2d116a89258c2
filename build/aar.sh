#!/usr/bin/env bash
# Build step (Maven's generate-sources): puts the AAR libraries into the build, as the Android
# Gradle build would. Each AAR's classes.jar and libs/*.jar go into target/classes (test-only AARs
# into target/test-classes); the app's resources and each AAR's go through Debian's aapt, which
# writes R for the app, for every AAR package and for every package whose R the code imports, and
# the resource table that Robolectric loads (target/resources.ap_).
# Usage: build/aar.sh <target dir> <jetifier class path>
set -euo pipefail
target=$1
jetifier_classpath=$2
root=$(cd "$(dirname "$0")/.." && pwd)
work=$target/aar-x
r_dir=$target/generated-sources/r
rm -rf "$work" "$r_dir"
mkdir -p "$work" "$r_dir" "$target/classes" "$target/test-classes/com/android/tools"

# Packages whose R the code imports, besides the manifest's own.
packages=(com.elvoro.SmartAlarm unnamed com.hikvision.hikconnect.convergence
  com.hikvision.hikconnect.audioprocess com.hikvision.hikconnect.entrance
  com.hikvision.hikconnect.axiom2 com.hikvision.hikconnect.alarmhost.axiom2
  com.hikvision.hikconnect.localmgt com.ys.ezplayer)
resources=()

unpack_classes() { # <unpacked aar dir> <classes dir>
  local jar
  for jar in "$1"/classes.jar "$1"/libs/*.jar; do
    [ -f "$jar" ] || continue
    # A library still built on the old support library is jetified first.
    if unzip -p "$jar" | grep -ca 'android/support/v4' >/dev/null; then
      java -cp "$jetifier_classpath" "$root/build/Jetify.java" "$jar" "$jar.jetified.jar"
      jar=$jar.jetified.jar
    fi
    unzip -qo "$jar" -x 'META-INF/*' -d "$2"
    # Kotlin finds a library's top-level functions (extensions) through its module file.
    unzip -qo "$jar" 'META-INF/*.kotlin_module' -d "$2" 2>/dev/null || true
  done
}

for aar in "$target"/aar/main/*.aar; do
  dir=$work/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  unpack_classes "$dir" "$target/classes"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # Debian's aapt (v1) does not take the short <id name="x"/> form.
    find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    resources+=(-S "$dir/res")
  fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done

for aar in "$target"/aar/test/*.aar; do
  [ -f "$target/aar/main/$(basename "$aar")" ] && continue
  dir=$work/test-$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  unpack_classes "$dir" "$target/test-classes"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-crunch --min-sdk-version 21 \
  -M "$root/src/main/AndroidManifest.xml" -I /usr/share/android-framework-res/framework-res.apk \
  -S "$root/src/main/res" "${resources[@]}" -A "$root/src/main/assets" --extra-packages "$extra" \
  -J "$r_dir" -F "$target/resources.ap_"

assets=$root/src/main/assets
[ -d "$assets" ] || { assets=$target/assets; mkdir -p "$assets"; }
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$assets
PROPS
