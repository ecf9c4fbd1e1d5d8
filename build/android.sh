#!/usr/bin/env bash
# Android build steps Maven has no plugin for, run in generate-sources:
# puts each unpacked AAR's classes on the class path, then links the app's, the stand-ins' and the
# AARs' resources with aapt, writing every R class and target/app.ap_ for Robolectric.
set -euo pipefail
FRAMEWORK_RES=${1:-/usr/share/android-framework-res/framework-res.apk}
T=target
mkdir -p $T/classes $T/test-classes $T/generated-sources/r

unpack_classes() { # dir of an unpacked AAR, destination
    [ -f "$1/classes.jar" ] && unzip -qo "$1/classes.jar" -d "$2" -x 'META-INF/*' 2>/dev/null || true
    for j in "$1"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/*' 2>/dev/null || true; done
    return 0
}
# Each AAR copied by Maven into target/aar (target/aar-test for tests) is unpacked beside itself.
for a in $T/aar/*.aar $T/aar-test/*.aar; do
    [ -f "$a" ] || continue
    d=${a%.aar}
    if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then rm -rf "$d"; unzip -qo "$a" -d "$d"; fi
    case $a in $T/aar-test/*) unpack_classes "$d" $T/test-classes;; *) unpack_classes "$d" $T/classes;; esac
done

RES=(-S src/main/res)
[ -d stubs/res ] && RES+=(-S stubs/res)
# Packages whose R class the code uses besides the manifest's; com.zalmevik.syxs.android.core.R is
# checked in and not generated.
PKGS=com.alnodex.paint:com.quabenia.filemanager:com.zalmevik.liangmutian.m23:com.example.ice.controlmouse:com.pedro.rtpstreamer:com.fc.commonutils
for d in $T/aar/*/; do
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && PKGS=$PKGS:$pkg
    # The Android Support AARs (for material-dialogs) define the same attributes as their androidx
    # successors, which aapt refuses twice; their R classes take the androidx resources' ids.
    case $d in */com.android.support.*) continue;; esac
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        # aapt 10 does not read the <id name="x"/> shorthand of newer AARs.
        grep -rlE '<id name=' "$d/res" 2>/dev/null | xargs -r sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' || true
        RES+=(-S "$d/res")
    fi
done

# aapt's notes on the AARs' art are kept in target/aapt.log and shown only when it fails.
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml "${RES[@]}" -I "$FRAMEWORK_RES" \
    -J $T/generated-sources/r --extra-packages "$PKGS" -F $T/app.ap_ > $T/aapt.log 2>&1 \
    || { cat $T/aapt.log; exit 1; }
