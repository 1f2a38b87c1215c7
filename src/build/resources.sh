#!/usr/bin/env bash
# Resource step of the Maven build. Unpacks the AARs that maven-dependency-plugin copied to
# target/aar, puts their classes where javac (main) or the tests (test) see them, and has Debian's
# aapt make R for the app and each library package, and the resource APK with the assets.
set -euo pipefail
cd "$(dirname "$0")/../.."
t=$PWD/target
res=() pkgs=()
for aar in "$t"/aar/*/*.aar; do
    d=$t/aar-unpacked/$(basename "$aar" .aar)
    rm -rf "$d" && mkdir -p "$d" && (cd "$d" && jar xf "$aar")
    out=$t/test-classes
    if [[ $aar == */aar/main/* ]]; then
        out=$t/classes
        [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
    mkdir -p "$out"
    if [ -f "$d/classes.jar" ]; then (cd "$out" && jar xf "$d/classes.jar"); fi
done
mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J "$t/generated-sources/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$t/resources.ap_"
