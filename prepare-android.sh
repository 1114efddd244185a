#!/bin/sh
# Run by Maven in generate-sources, after the AARs are copied to target/aar/{main,test}:
# unpacks each AAR's classes (test-only AARs into target/test-classes) and compiles the app's
# resources with Debian's aapt into R (target/generated-sources/r) and target/app.apk for Robolectric.
set -e
cd "$(dirname "$0")/target"
rm -rf aar/unpacked generated-sources/r
mkdir -p aar/unpacked generated-sources/r classes test-classes
res=""
packages=""
for aar in aar/main/*.aar aar/test/*.aar; do
    dir=aar/unpacked/$(basename "$aar" .aar)
    classes=classes
    case "$aar" in aar/test/*) classes=test-classes ;; esac
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
    done
    if [ -d "$dir/res" ]; then
        # aapt 1 reads no aapt2-style <id name="x"/> in values.
        grep -rl '<id name=' "$dir/res" | xargs -r sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g'
        res="$res -S $dir/res"
    fi
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    # androidx.cardview.R is kept in src/main/java with its fixed ids.
    if [ -s "$dir/R.txt" ] && [ "$package" != androidx.cardview ]; then
        packages="$packages:$package"
    fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -A ../src/main/assets -S ../src/main/res $res \
    --custom-package com.valrebex.CorporateFinanceTextbook --extra-packages "${packages#:}" \
    -J generated-sources/r -F app.apk
