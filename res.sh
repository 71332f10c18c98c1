#!/usr/bin/env bash
# Maven's resource step: res and the npm fonts and icons into one folder for aapt 1, packaged into
# target/chatman.apk; androidx.test:monitor's classes out of its AAR ($1: local Maven repository).
set -e
cd "$(dirname "$0")"/target
rm -rf res node_modules && cp -r ../src/main/res res && mkdir res/raw
for p in @expo/vector-icons@14.0.4 @react-navigation/elements@1.3.31 @react-navigation/drawer@6.7.2; do
  mkdir -p node_modules/${p%@*} && tar xzf "$(npm pack -q $p)" -C node_modules/${p%@*} --strip-components=1
done
# the name: the path under node_modules/, lowercased, / made _, other characters dropped
put() { for f in "${@:2}"; do cp $f res/$1/$(echo ${f%.*} | tr A-Z/ a-z_ | tr -cd a-z0-9_).${f##*.}; done; }
put raw node_modules/@expo/vector-icons/build/vendor/react-native-vector-icons/Fonts/*.ttf
put drawable node_modules/@react-navigation/elements/src/assets/back-icon{,-mask}.png \
  node_modules/@react-navigation/drawer/src/views/assets/toggle-drawer-icon.png
aapt package -f -M ../src/main/AndroidManifest.xml -S res -I /usr/share/android-framework-res/framework-res.apk -F chatman.apk
jar xf "$1"/androidx/test/monitor/1.8.0/monitor-1.8.0.aar classes.jar
