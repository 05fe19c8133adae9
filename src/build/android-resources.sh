#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs' classes onto the class path and has Debian's
# aapt make R and the resource apk that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/../.."
target=target
mkdir -p "$target/tmp" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
rm -rf "$target/aar-x"
res_args=()
packages=()
for aar in $(find "$target/aars" -name '*.aar' | sort); do
    dir="$target/aar-x/$(basename "$aar" .aar)"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    case "$aar" in
        */androidx/test/*) out="$target/test-classes" ;;
        *) out="$target/classes" ;;
    esac
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qq -o "$jar" -d "$out"
    done
    if [ "$out" = "$target/classes" ] && [ -d "$dir/res" ]; then
        res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -S src/main/res "${res_args[@]}" \
    -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$extra" \
    -J "$target/generated-sources/r" \
    -F "$target/resources.ap_"
