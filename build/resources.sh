#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (classes into target/classes, work-testing's into
# target/test-classes, res/ kept for aapt),
# then has Debian's aapt make R for the app, each AAR package and the older packages, and target/resources.ap_.
set -euo pipefail
app=$1
t=target
fw=/usr/share/android-framework-res/framework-res.apk
rm -rf $t/aar-res $t/generated-sources/r && mkdir -p $t/aar-res $t/classes $t/generated-sources/r $t/tmp-aar
sres=(); pkgs=()
# dotsindicator's POM imports a Compose BOM that Maven Central lacks (its views need none of Compose): fetch the AAR alone
# (dependency plugin 2.8's copy reads no POM; 3.x reads it and fails)
mvn -q -B org.apache.maven.plugins:maven-dependency-plugin:2.8:copy -Dartifact=com.tbuonomo:dotsindicator:5.1.0:aar -DoutputDirectory=$t/aars
for aar in $t/aars/*.aar; do
  n=$(basename "$aar" .aar); d=$t/tmp-aar/$n
  rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
  out=$t/classes; [[ $n == work-testing-* ]] && out=$t/test-classes && mkdir -p $out # the one test-scope AAR
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    # META-INF keeps each module's .kotlin_module, which kotlinc needs to see top-level functions
    [ -f "$j" ] || continue
    unzip -q -o "$j" -d $out -x 'META-INF/MANIFEST.MF' 'META-INF/*.version' || [ $? -eq 11 ]
  done
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    mv "$d/res" $t/aar-res/$n
    find $t/aar-res/$n -path '*/values*/*.xml' -exec sed -i -E -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    find $t/aar-res/$n -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    sres+=(-S $t/aar-res/$n)
  fi
done
# android:lStar (API 31) is newer than Debian's framework-res: a tiny package gives it its public id
mkdir -p $t/lstar/res/values
cat > $t/lstar/AndroidManifest.xml <<'X'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
X
cat > $t/lstar/res/values/attrs.xml <<'X'
<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x0101054e"/></resources>
X
aapt package -f -x -M $t/lstar/AndroidManifest.xml -S $t/lstar/res -I $fw -F $t/lstar.apk
extra=$(printf '%s\n' "${pkgs[@]}" com.example.selleria com.example.voicetranslator | grep -v "^$app$" | sort -u | paste -sd: -)
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${sres[@]}" "${assets[@]}" \
  --extra-packages "$extra" -I $fw -I $t/lstar.apk -J $t/generated-sources/r -F $t/resources.ap_
