#!/usr/bin/env bash
# Makes R and the binary resources of the app with Debian's aapt (no Android SDK), for pom.xml:
# unpacks each AAR once, rewrites its aapt2-era res for aapt1, runs aapt on the app's res and the
# AARs' res, and writes the AARs' jar lists and Robolectric's test_config.properties.
# Usage: build-android-res.sh <basedir> <main AARs, path-separated> <test-only AARs>
set -euo pipefail
base=$1
main=${2:-}
test=${3:-}
t=$base/target
out=$t/android
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out" "$t/aar" "$t/generated-sources/r" "$t/generated-test-resources/android/com/android/tools"

# aapt1 reads neither what aapt2 added to resource files nor qualifiers past its API 29 framework.
fix_res() {
    local res=$1 d n
    for d in "$res"/*-v[0-9]*; do
        [ -d "$d" ] || continue
        n=${d##*-v}
        if [[ $n =~ ^[0-9]+$ ]] && (( n > 29 )); then rm -rf "$d"; fi
    done
    # <macro name="m">v</macro> is inlined where @macro/m stands, then dropped.
    perl -0777 -e '
        my %m; my @f = @ARGV;
        for my $f (@f) { open my $h, "<", $f or next; local $/; my $s = <$h>;
            while ($s =~ m{<macro name="([^"]+)">(.*?)</macro>}sg) { $m{$1} = $2 } }
        for my $f (@f) { open my $h, "<", $f or next; local $/; my $s = <$h>; my $o = $s;
            for (1..5) { $s =~ s{\@macro/([\w.]+)}{exists $m{$1} ? $m{$1} : "\@macro/$1"}ge }
            $s =~ s{\s*<macro name="[^"]+">.*?</macro>}{}sg;
            if ($f =~ m{/values[^/]*/}) {
                $s =~ s{<id name=}{<item type="id" name=}g;
                $s =~ s{(<item type="id" name="[^"]*")\s*>\s*</id>}{$1/>}g;
                $s =~ s{<dimen name="([^"]+)">([^<]*%)</dimen>}{<item type="dimen" name="$1">$2</item>}g;
                $s =~ s{(<attr name="android:[^"]+")\s+format="[^"]*"}{$1}g;
                $s =~ s{<attr\s+format="[^"]*"\s+(name="android:[^"]+")}{<attr $1}g;
            } else {
                $s =~ s{"\@id/}{"\@+id/}g;
            }
            if ($s ne $o) { open my $w, ">", $f or die; print $w $s } }
    ' $(find "$res" -name '*.xml')
}

jars_main=()
jars_test=()
packages=()
ress=()
unpack() {
    local aar=$1 kind=$2 d
    d=$t/aar/$(basename "$aar" .aar)
    if [ ! -d "$d" ]; then
        rm -rf "$d.tmp" && mkdir -p "$d.tmp"
        (cd "$d.tmp" && unzip -q -o "$aar")
        [ -d "$d.tmp/res" ] && fix_res "$d.tmp/res"
        mv "$d.tmp" "$d"
    fi
    local jars=()
    [ -f "$d/classes.jar" ] && jars+=("$d/classes.jar")
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && jars+=("$j"); done
    if [ "$kind" = main ]; then jars_main+=("${jars[@]}"); fi
    jars_test+=("${jars[@]}")
    if [ "$kind" = main ] && [ -d "$d/res" ]; then ress+=(-S "$d/res"); fi
    if [ "$kind" = main ] && [ -s "$d/R.txt" ]; then
        packages+=("$(perl -ne 'print $1 if /package="([^"]+)"/' "$d/AndroidManifest.xml")")
    fi
}
IFS=: read -r -a list <<< "$main"
for a in "${list[@]}"; do [ -n "$a" ] && unpack "$a" main; done
IFS=: read -r -a list <<< "$test"
for a in "${list[@]}"; do [ -n "$a" ] && unpack "$a" test; done

join() { local IFS=$1; shift; echo "$*"; }
{
    echo "aar.main.classpath=$(join : "${jars_main[@]}")"
    echo "aar.test.classpath=$(join : "${jars_test[@]}")"
    echo "aar.test.classpath.csv=$(join , "${jars_test[@]}")"
} > "$out/aar-classpath.properties"

cat > "$t/generated-test-resources/android/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.bridatro.rahul.indiaweatherradar
EOF

# aapt runs again only when the app's res, assets, manifest, this script or the AAR set change.
sig=$( (cat "$0" "$base/src/main/AndroidManifest.xml"; echo "$main $test";
        find "$base/src/main/res" "$base/src/main/assets" -type f -print0 | sort -z | xargs -0 md5sum) | md5sum)
if [ -f "$out/sig" ] && [ "$(cat "$out/sig")" = "$sig" ] && [ -f "$out/resources.ap_" ]; then exit 0; fi

# android:lStar (API 31) is named by core's styleables: an extra "android" package gives it its id.
ext=$out/ext
mkdir -p "$ext/res/values"
cat > "$ext/AndroidManifest.xml" <<'EOF'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
EOF
cat > "$ext/res/values/attrs.xml" <<'EOF'
<resources>
    <attr name="lStar" format="float"/>
    <public type="attr" name="lStar" id="0x01010647"/>
</resources>
EOF
aapt package -f -x -M "$ext/AndroidManifest.xml" -S "$ext/res" -F "$out/framework-ext.apk" > "$ext/log" 2>&1 || { cat "$ext/log"; exit 1; }

rm -rf "$t/generated-sources/r"/*
aapt package -f -m --no-crunch --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
    -I "$fw" -I "$out/framework-ext.apk" \
    -S "$base/src/main/res" "${ress[@]}" -A "$base/src/main/assets" \
    --extra-packages "$(join : "${packages[@]}")" \
    -J "$t/generated-sources/r" --output-text-symbols "$out" -F "$out/resources.ap_" > "$out/aapt.log" 2>&1 \
    || { grep -v "beyond type entryCount" "$out/aapt.log"; exit 1; }
echo "$sig" > "$out/sig"
