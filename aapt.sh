#!/usr/bin/env bash
# Run by Maven (pom.xml) before compiling: unzips the library aars onto the class paths, compiles the
# app's and the libraries' resources with Debian's aapt into R classes and target/resources.ap_, and
# writes the test_config.properties through which Robolectric finds them.
set -euo pipefail
t=$PWD/target
for f in "$t"/aar/*/*.aar; do d=${f%.aar}; rm -rf "$d"; unzip -qo "$f" -d "$d"; done
unpack() { for j in "$t"/aar/$1/*/classes.jar "$t"/aar/$1/*/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done; true; }
unpack main "$t/classes"
unpack test "$t/test-classes"
res=() pkgs=()
for d in "$t"/aar/main/*/; do
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
  [ -d "$d/res" ] || continue
  # aapt v1 reads neither <id name=..> nor re-declared android: attributes with a format, nor
  # forward @id references in layouts: fix copies of the library resources.
  find "$d/res/values"* -name '*.xml' -exec sed -i -E 's/<id name=/<item type="id" name=/g; s/<attr format="[^"]*" name="android:/<attr name="android:/g; s/(<attr name="android:[^"]*") format="[^"]*"/\1/g' {} +
  find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
  res+=(-S "$d/res")
done
mkdir -p "$t/generated-sources/r" "$t/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.dravero.CompassMagneticSensorRepair
P
