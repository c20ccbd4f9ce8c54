#!/bin/sh
# Unpacks the AARs, makes R and Robolectric's APK, adds stubs/ to the sources.
set -e
cd target
mkdir -p aarx gen
cp -r ../stubs/. gen
res= pkgs=
for aar in aar/*.aar; do
    dir=aarx/$(basename $aar .aar)
    unzip -qo $aar -d $dir
    unzip -qo $dir/classes.jar -d classes
    [ ! -d $dir/res ] || res="$res -S $dir/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml)"
done
aapt p -f -m --auto-add-overlay --extra-packages ${pkgs#:} -M ../src/main/AndroidManifest.xml \
    -S ../src/main/res $res -A ../src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk -J gen -F app.apk
