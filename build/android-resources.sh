#!/usr/bin/env bash
# Unpacks the androidx AARs that Maven copied to target/aar (and target/aar-test), puts their classes
# on the class path, and runs Debian's aapt over the app's and the AARs' resources to make R.
# Usage: android-resources.sh <project dir> <target dir>
set -euo pipefail
base=$1
target=$2
work="$target/aar-unpacked"
rm -rf "$work" "$target/generated-sources/r"
mkdir -p "$work" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

res_args=()
packages=()
unpack() { # <aar dir> <classes dir>
    local dir=$1 out=$2 aar name
    [ -d "$dir" ] || return 0
    for aar in "$dir"/*.aar; do
        [ -e "$aar" ] || continue
        name=$(basename "$aar" .aar)
        # The test scope repeats the runtime AARs; those are unpacked once, for main.
        [ "$dir" != "$target/aar" ] && [ -e "$target/aar/$name.aar" ] && continue
        unzip -q -o "$aar" -d "$work/$name"
        [ -f "$work/$name/classes.jar" ] && unzip -q -o "$work/$name/classes.jar" -x 'META-INF/*' -d "$out"
        for jar in "$work/$name"/libs/*.jar; do
            [ -e "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$out"
        done
        [ -d "$work/$name/res" ] && res_args+=(-S "$work/$name/res")
        if [ -s "$work/$name/R.txt" ]; then
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$work/$name/AndroidManifest.xml" | head -n 1)")
        fi
    done
}
unpack "$target/aar" "$target/classes"
unpack "$target/aar-test" "$target/test-classes"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    ${extra:+--extra-packages "$extra"} \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.solviren.smartschool
PROPS

rm -rf "$target/aar" "$target/aar-test"
