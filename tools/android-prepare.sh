#!/usr/bin/env bash
# Unpack the AARs that maven-dependency-plugin copied to target/aars (compile scope) and
# target/aars-test (all scopes); put their classes into target/aar-classes (resolved into
# target/classes as a resource dir) and target/aar-test-classes; compile app + library
# resources with aapt2 into target/resources.ap_ and R.java sources for every library package.
# The app keeps its checked-in R.java: its ids are pinned with --stable-ids written from it.
set -euo pipefail
BASEDIR="${1:-$(pwd)}"
OUT="${2:-$BASEDIR/target}"
FRAMEWORK="${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
APP_MANIFEST="$BASEDIR/src/main/AndroidManifest.xml"
APP_RES="$BASEDIR/src/main/res"
APP_ASSETS="$BASEDIR/src/main/assets"
APP_R="$BASEDIR/src/main/java/com/quarotec/massagist/R.java"
rm -rf "$OUT/aar" "$OUT/aar-classes" "$OUT/aar-test-classes" "$OUT/generated-sources/r" "$OUT/res-zips"
mkdir -p "$OUT/aar" "$OUT/aar-classes" "$OUT/aar-test-classes" "$OUT/generated-sources/r" "$OUT/res-zips"
RES_ARGS=(); PKGS=()
shopt -s nullglob
unpack_classes() { # $1 = unpacked aar dir, $2 = destination
  local j
  for j in "$1"/classes.jar "$1"/libs/*.jar; do
    unzip -qq -o -DD "$j" -d "$2" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' 2>/dev/null || [ $? -eq 11 ]
  done
}
# Rewrite a library's resources so that Debian's aapt2 can compile and link them against the API 29
# framework-res.apk: drop API 30+ variants and lStar, inline <macro>s, and declare every id up front.
aapt2_library_fixups() {
  # resource variants for API 30+ may use framework resources that API 29's framework-res.apk lacks
  find "$1" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?$' -exec rm -rf {} +
  find "$1" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<id name="([^"]+)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
    -e '/<attr [^>]*name="android:/ s# format="[^"]*"##' \
    -e 's#<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
    -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g'
  # API 31+ framework attributes unknown to the API 29 framework-res.apk
  find "$1" -name '*.xml' -print0 | xargs -0 -r sed -i -E -e 's# android:lStar="[^"]*"##g'
  # <macro> (aapt2 only): inline every @macro/NAME reference with its value, then drop the macros
  local macros
  macros=$(grep -rhoE '<macro name="[^"]+">[^<]*</macro>' "$1" || true)
  if [ -n "$macros" ]; then
    echo "$macros" | sed -E 's/[&|]/\\&/g' \
      | sed -E 's#<macro name="([^"]+)">([^<]*)</macro>#s|@macro/\1"|\2"|g\ns|@macro/\1<|\2<|g#' > "$1.macros.sed"
    find "$1" -name '*.xml' -print0 | xargs -0 -r sed -i -E -f "$1.macros.sed"
    find "$1" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r sed -i -E '/<macro name="[^"]+">[^<]*<\/macro>/d'
  fi
  # declare every @+id/@id that the library uses as an id resource of its own
  local declared used
  declared=$(grep -rhoE '<item [^>]*type="id"[^>]*>' "$1" | sed -E 's/.*name="([^"]+)".*/\1/' | sort -u || true)
  used=$(grep -rhoE '"@\+?id/[A-Za-z0-9_]+"' "$1" | sed -E 's#"@\+?id/([^"]+)"#\1#' | sort -u || true)
  mkdir -p "$1/values"
  { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
    comm -23 <(echo "$used") <(echo "$declared") | sed -E '/^$/d; s#.*#    <item type="id" name="&"/>#'
    echo '</resources>'; } > "$1/values/library_ids.xml"
}
for aar in "$OUT"/aars-test/*.aar; do
  name=$(basename "$aar" .aar)
  d="$OUT/aar/$name"; mkdir -p "$d"
  unzip -qq -o -DD "$aar" -d "$d"
  if [ -f "$OUT/aars/$name.aar" ]; then
    unpack_classes "$d" "$OUT/aar-classes"
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      aapt2_library_fixups "$d/res"
      aapt2 compile --dir "$d/res" -o "$OUT/res-zips/$name.zip"
      RES_ARGS+=(-R "$OUT/res-zips/$name.zip")
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
      [ -n "$pkg" ] && PKGS+=("$pkg")
    fi
  else
    unpack_classes "$d" "$OUT/aar-test-classes"
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
# the checked-in R.java's ids, as aapt2 stable ids (styles are named with dots in res/)
awk '/public static final class/ { t = $5 } t != "styleable" && /public static final int [A-Za-z0-9_]+ = 0x/ {
  n = $5; if (t == "style") gsub(/_/, ".", n); sub(/;/, "", $7); print "com.quarotec.massagist:" t "/" n " = " $7 }' \
  "$APP_R" > "$OUT/stable-ids.txt"
aapt2 compile --dir "$APP_RES" -o "$OUT/res-zips/app.zip"
ASSETS=(); [ -d "$APP_ASSETS" ] && ASSETS=(-A "$APP_ASSETS")
aapt2 link -o "$OUT/resources.ap_" -I "$FRAMEWORK" --manifest "$APP_MANIFEST" --auto-add-overlay --warn-manifest-validation \
  --java "$OUT/generated-sources/r" --stable-ids "$OUT/stable-ids.txt" "${ASSETS[@]}" \
  ${EXTRA:+--extra-packages "$EXTRA"} "${RES_ARGS[@]}" "$OUT/res-zips/app.zip"
# the app's own R is the checked-in one (<queries> is newer than this aapt2: hence --warn-manifest-validation)
rm "$OUT/generated-sources/r/com/quarotec/massagist/R.java"
