#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar (classes into the class folders, res/ into
# target/aar-res) and runs Debian's aapt over the app's and the AARs' resources: R.java into
# target/generated-sources/r, the resource apk for Robolectric into target/.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar-res $T/generated-sources/r
mkdir -p $T/aar-res $T/generated-sources/r $T/classes $T/test-classes $T/classes/com/android/tools

unpack() { # aar, class folder
    local tmp=$T/aar-tmp
    rm -rf $tmp && mkdir -p $tmp && unzip -q -o "$1" -d $tmp
    [ -f $tmp/classes.jar ] && unzip -q -o $tmp/classes.jar -d "$2"
    for j in $tmp/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2"; done
    return 0
}

packages=()
resdirs=()
for aar in $T/aar/main/*.aar; do
    name=$(basename "$aar" .aar)
    unpack "$aar" $T/classes
    pkg=$(grep -o 'package="[^"]*"' $T/aar-tmp/AndroidManifest.xml | head -1 | cut -d'"' -f2)
    if [ -d $T/aar-tmp/res ] && [ -n "$(ls -A $T/aar-tmp/res)" ]; then
        cp -r $T/aar-tmp/res $T/aar-res/$name
        resdirs+=(-S $T/aar-res/$name)
    fi
    # androidx.cardview keeps its own R.java with fixed ids (src/main/java/androidx/cardview)
    [ -n "$pkg" ] && [ "$pkg" != androidx.cardview ] && packages+=("$pkg")
done
for aar in $T/aar/test/*.aar; do
    [ -f "$aar" ] && unpack "$aar" $T/test-classes
done
rm -rf $T/aar-tmp

# Syntax that aapt v1 does not read, rewritten in the copies
find $T/aar-res -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
    -e '/<attr name="android:lStar"/d' -e '/<attr name="lStar"/d' {} +
find $T/aar-res -name '*.xml' -exec sed -i -E -e 's# android:lStar="[^"]*"##g' -e 's# app:lStar="[^"]*"##g' {} +
find $T/aar-res -path '*/layout*/*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I $FRAMEWORK \
    -S src/main/res "${resdirs[@]}" \
    -J $T/generated-sources/r --extra-packages "$extra" \
    -F $T/resources.ap_

cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=vn.lantevel
PROPS
