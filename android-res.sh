#!/usr/bin/env bash
# Android part of the Maven build (run by exec-maven-plugin in generate-sources).
#  - unpacks every AAR that maven-dependency-plugin listed (target/aar-main.txt, target/aar-test.txt)
#  - puts each AAR's classes.jar and libs/*.jar classes into target/classes (test-only AARs: target/test-classes)
#  - runs Debian's aapt over src/main/res + all AAR res folders (app first, then libraries in dependency order)
#    -> target/generated-sources/r/**/R.java for the app package, the given extra packages and
#       every library package that has resources (from the AAR's AndroidManifest.xml and R.txt)
#    -> target/android/resources.ap_ (resource apk for Robolectric's binary resources)
#  - writes target/test-classes/com/android/tools/test_config.properties so Robolectric finds them
# usage: android-res.sh <target dir> [extra:packages:colon:separated]
set -euo pipefail

basedir="$(cd "$(dirname "$0")" && pwd)"
target="$1"
extra_app_packages="${2:-}"
framework_res="${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
manifest="${ANDROID_MANIFEST:-$basedir/src/main/AndroidManifest.xml}"
app_res="${ANDROID_RES:-$basedir/src/main/res}"
app_assets="${ANDROID_ASSETS:-$basedir/src/main/assets}"

command -v aapt >/dev/null || { echo "android-res.sh: aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework_res" ] || { echo "android-res.sh: $framework_res missing: apt-get install android-framework-res" >&2; exit 1; }

aardir="$target/aar"
gen="$target/generated-sources/r"
out="$target/android"
classes="$target/classes"
test_classes="$target/test-classes"

IFS=: read -r -a main_aars <<< "$(cat "$target/aar-main.txt" 2>/dev/null || true)"
IFS=: read -r -a test_aars <<< "$(cat "$target/aar-test.txt" 2>/dev/null || true)"

# Up to date? (same AAR lists, same res/manifest) -> skip everything
stamp="$out/.stamp"
inputs=("$manifest" "$0" "$basedir/build-tools"); [ -d "$app_res" ] && inputs+=("$app_res"); [ -d "$app_assets" ] && inputs+=("$app_assets")
sig="$(cat "$target/aar-main.txt" "$target/aar-test.txt" 2>/dev/null; echo "$extra_app_packages";
       find "${inputs[@]}" -type f -printf '%p %T@\n' | sort)"
if [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$sig" ] && [ -d "$gen" ] \
   && [ -f "$test_classes/com/android/tools/test_config.properties" ]; then
  echo "android-res.sh: up to date"
  exit 0
fi

rm -rf "$aardir" "$gen" "$out"
mkdir -p "$aardir" "$gen" "$out" "$classes" "$test_classes"

# unpack the jars inside an AAR into a class folder (keep META-INF/*.kotlin_module and services, drop signatures)
# AARs still built against android.support.* (SmartRefreshLayout 2.x, ARouter, okdownload, logger, ...) are
# jetified: build-tools/Jetify.java maps their class references to androidx (jetifier-core's table)
jetify_dirs=()
unpack_jars() { # $1 = unpacked aar dir, $2 = class folder
  local j
  for j in "$1/classes.jar" "$1"/libs/*.jar; do
    [ -f "$j" ] || continue
    # androidx/material AARs are never jetified (they are the target; some ship android/support/v4 AIDL classes)
    if [ -f "$jetifier_jar" ] && [[ "${aar_path:-}" != */androidx/* && "${aar_path:-}" != */com/google/android/material/* ]] && unzip -p "$j" '*.class' 2>/dev/null | grep -a 'android/support/' >/dev/null; then
      unzip -qq -o "$j" -d "$1/jetified" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 'META-INF/versions/*' 2>/dev/null || [ $? -eq 11 ]
      jetify_dirs+=("$1/jetified=$2")
    else
      unzip -qq -o "$j" -d "$2" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 'META-INF/versions/*' 2>/dev/null || [ $? -eq 11 ]
    fi
  done
}
jetifier_jar="${JETIFIER_CORE_JAR:-$target/jetifier-core.jar}"

# aapt v1 can't read a few things that newer AARs (built by aapt2) contain; rewrite them:
#   <id name="x"/>                          -> <item type="id" name="x"/>   (lifecycle 2.3, savedstate 1.1)
#   <attr format="..." name="android:x"/>   -> <attr name="android:x"/>     (constraintlayout 2.1.x)
#   <dimen name="x">30%</dimen>             -> <item type="dimen" format="fraction" ...> (material 1.6)
#   res/*-v30 ... res/*-v99 are dropped                                      (material 1.6: values-v31)
normalize_res() { # $1 = res folder
  [ -d "$1" ] || return 0
  # folders for API 30+ (-v30 .. -v99) may name framework resources that API 29's framework-res lacks
  find "$1" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?' -exec rm -rf {} +
  find "$1" -path '*/values*/*.xml' -type f -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
}

declare -A is_main=()
res_args=()
packages=()
n=0
for aar in "${main_aars[@]}"; do
  [ -n "$aar" ] || continue
  is_main["$aar"]=1
  n=$((n + 1))
  d="$aardir/$(printf '%03d' "$n")-$(basename "$aar" .aar)"
  mkdir -p "$d"
  unzip -qq -o "$aar" -d "$d" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' 2>/dev/null || [ $? -eq 11 ]
  aar_path="$aar" unpack_jars "$d" "$classes"
  normalize_res "$d/res"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
  fi
  # a library needs its own R class when it has resources (R.txt not empty, or a res folder)
  if { [ -s "$d/R.txt" ] || [ -d "$d/res" ]; } && [ -f "$d/AndroidManifest.xml" ]; then
    p="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)"
    [ -n "$p" ] && packages+=("$p")
  fi
done

for aar in "${test_aars[@]}"; do
  [ -n "$aar" ] || continue
  [ -n "${is_main[$aar]:-}" ] && continue
  d="$aardir/test-$(basename "$aar" .aar)"
  mkdir -p "$d"
  unzip -qq -o "$aar" -d "$d" 'classes.jar' 'libs/*' 2>/dev/null || [ $? -eq 11 ]
  unpack_jars "$d" "$test_classes"
done

if [ ${#jetify_dirs[@]} -gt 0 ]; then
  dirs=(); for jd in "${jetify_dirs[@]}"; do dirs+=("${jd%%=*}"); done
  java "$basedir/build-tools/Jetify.java" "$jetifier_jar" "${dirs[@]}"
  for jd in "${jetify_dirs[@]}"; do cp -a "${jd%%=*}/." "${jd#*=}/"; done
  echo "android-res.sh: jetified $(printf '%s\n' "${dirs[@]}" | sed 's#.*/[0-9]*-##; s#/jetified##' | sort -u | paste -sd' ')"
fi

# aapt v1 does not let a layout name an id (@id/x) before some file defines it (@+id/x or <item type="id">);
# aapt2 does. Define every id up front: ids of all AARs (R.txt) and every @+id in the app's res.
idsdir="$aardir/000-ids/res/values"
mkdir -p "$idsdir"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  { cat "$aardir"/*/R.txt 2>/dev/null | awk '$2 == "id" { print $3 }'
    if [ -d "$app_res" ]; then grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$app_res" | sed 's#@+id/##' || true; fi
  } | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'
} > "$idsdir/ids.xml"
res_args+=(-S "$aardir/000-ids/res")

app_package="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n1)"
IFS=: read -r -a extra <<< "$extra_app_packages"
all_extra="$(printf '%s\n' "${extra[@]}" "${packages[@]}" | grep -v -x -e '' -e "$app_package" | sort -u | paste -sd: -)"

app_res_args=()
[ -d "$app_res" ] && app_res_args=(-S "$app_res")
asset_args=()
[ -d "$app_assets" ] && asset_args=(-A "$app_assets")

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" \
  "${app_res_args[@]}" "${res_args[@]}" \
  -I "$framework_res" \
  -J "$gen" \
  "${asset_args[@]}" \
  -F "$out/resources.ap_"

# Other packages' R: `aapt --extra-packages` would write the full R.java (MBs) once per package. Instead the
# app's R gets non-final inner classes and every other package a tiny R whose inner classes extend them:
# javac/kotlinc see the same constants through inheritance (R.id.x stays a compile-time constant, so
# switch/case and annotations work) and library bytecode's getstatic androidx/appcompat/R$styleable.X
# resolves to the field in the superclass.
app_r="$gen/${app_package//.//}/R.java"
sed -i -E 's/^(    public static) final (class [A-Za-z0-9_]+ \{)/\1 \2/' "$app_r"
inner="$(sed -n -E 's/^    public static class ([A-Za-z0-9_]+) \{.*/\1/p' "$app_r")"
tr ':' '\n' <<< "$all_extra" | while read -r p; do
  [ -n "$p" ] || continue
  r="$gen/${p//.//}/R.java"
  mkdir -p "$(dirname "$r")"
  {
    echo "/* generated by android-res.sh: all fields are inherited from $app_package.R */"
    echo "package $p;"
    echo "public final class R {"
    echo "    private R() {}"
    for c in $inner; do echo "    public static final class $c extends $app_package.R.$c {}"; done
    echo "}"
  } > "$r"
done
# R2 (ButterKnife in the former library modules): the same final values, in the app's own extra packages
for p in "${extra[@]}"; do
  [ -n "$p" ] || continue
  sed -e 's/class R {/class R2 {/' -e 's/private R()/private R2()/' "$gen/${p//.//}/R.java" > "$gen/${p//.//}/R2.java"
done

# Robolectric (binary resources) reads this file from the test class path
mkdir -p "$test_classes/com/android/tools"
{
  echo "android_merged_manifest=$manifest"
  echo "android_resource_apk=$out/resources.ap_"
  [ -d "$app_assets" ] && echo "android_merged_assets=$app_assets"
  echo "android_custom_package=$app_package"
} > "$test_classes/com/android/tools/test_config.properties"

echo "$sig" > "$stamp"
echo "android-res.sh: ${#main_aars[@]} AARs, R for $app_package + $(echo "$all_extra" | tr ':' '\n' | grep -c .) extra packages"
