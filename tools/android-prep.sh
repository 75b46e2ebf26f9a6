#!/usr/bin/env bash
# generate-sources step: AAR classes -> target/classes; aapt -> R.java + res.ap_; Robolectric config; TLS test files.
set -euo pipefail
BASE="$1"; T="$BASE/target"; APP_PKG="$2"; FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "need: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
rm -rf "$T/aar" "$T/generated-sources/r" "$T/android"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/android" "$T/test-classes/com/android/tools"
res_args=(); pkgs=()
for f in "$T"/aar-files/*.aar; do
  d="$T/aar/$(basename "$f" .aar)"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes"; done
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && pkgs+=("$p")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
done
assets=(); [ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")   # assets (placeholder animations) go into the resource file
aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" "${res_args[@]}" \
  -I "$FW" -J "$T/generated-sources/r" --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)" \
  "${assets[@]}" -F "$T/android/res.ap_"
cp "$BASE/src/main/AndroidManifest.xml" "$T/android/AndroidManifest.xml"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$T/android/AndroidManifest.xml" "$T/android/res.ap_" "$APP_PKG" > "$T/test-classes/com/android/tools/test_config.properties"
TLS="$T/tls"; K=(-storetype PKCS12 -storepass changeit)   # HTTPS material for the backend stand-in (stubs/)
HOSTS="demo.lanvitia.com maps.googleapis.com skilltronapiindia.learntron.net"   # company host of the code "demo", the geocode host and the learning partner host the code names
SAN=$(printf 'dns:%s,' $HOSTS); SAN=${SAN%,}
# the loopback address the hosts point at: one per checkout, so that two checkouts can run their tests side by side
ADDR=${STUB_ADDR:-127.0.0.$(( $(printf '%s' "$BASE" | cksum | cut -d' ' -f1) % 250 + 2 ))}
if [ ! -f "$TLS/trust.p12" ] || [ "$(cat "$TLS/san" 2>/dev/null)" != "$SAN $ADDR" ]; then
  rm -rf "$TLS"; mkdir -p "$TLS"
  keytool -genkeypair -alias demo -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=${HOSTS%% *}" -ext "SAN=$SAN" \
    "${K[@]}" -keypass changeit -keystore "$TLS/server.p12" >/dev/null 2>&1
  keytool -exportcert -alias demo "${K[@]}" -keystore "$TLS/server.p12" -file "$TLS/demo.crt" >/dev/null 2>&1
  keytool -importcert -noprompt -alias demo -file "$TLS/demo.crt" "${K[@]}" -keystore "$TLS/trust.p12" >/dev/null 2>&1
  { for h in $HOSTS; do printf '%s %s\n' "$ADDR" "$h"; done; printf '127.0.0.1 localhost\n'; } > "$TLS/hosts"
  printf '%s' "$SAN $ADDR" > "$TLS/san"
fi
