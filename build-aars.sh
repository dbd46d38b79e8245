#!/bin/sh
# Run by Maven in process-sources. Maven puts no AAR on a class path: this unpacks the classes of
# the AARs that target/aars holds into target/classes, and links their resources with the app's by
# aapt, which writes the R classes to target/generated-sources/r and the resources to target/res.apk.
set -e
rm -rf target/aar
mkdir -p target/aar target/classes target/generated-sources/r
res=""
packages=""
for aar in target/aars/*.aar; do
    dir=target/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d target/classes -x 'META-INF/*'; fi
    if [ -d "$dir/res" ]; then res="$res -S $dir/res"; fi
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
done
aapt p -fm --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/res.apk \
    --extra-packages "${packages#:}"
