#!/usr/bin/env bash
# Starts Declaración Patrimonial in the Eclipse workbench (Equinox) from what `mvn package` left in
# target/: the platform bundles in target/platform and the plug-in ec.gov.sri.dimm.dp-*.jar.
#   ./run.sh [extra Eclipse args]
# Env: TARGET (build folder, default ./target), RCP_RUNTIME_DIR (Eclipse configuration and
#      workspace, default ./runtime), DP_DATOS (folder of the declarations' database, passed as
#      -Ddp.datos; else the default of applicationContext.xml), JAVA (default java)
set -euo pipefail
HERE=$(cd "$(dirname "$0")" && pwd)
TARGET=${TARGET:-$HERE/target}
PLATFORM=$TARGET/platform
RUNTIME=${RCP_RUNTIME_DIR:-$HERE/runtime}
CONFIG=$RUNTIME/configuration
DATA=$RUNTIME/workspace
JAVA=${JAVA:-java}

[ -d "$PLATFORM" ] || { echo "run 'mvn package' first" >&2; exit 1; }
OSGI_JAR=$(ls "$PLATFORM"/org.eclipse.osgi-*.jar)
LAUNCHER_JAR=$(ls "$PLATFORM"/org.eclipse.equinox.launcher-*.jar)
PLUGIN_JAR=$(ls "$TARGET"/ec.gov.sri.dimm.dp-*.jar | grep -v -e '-sources' -e '-tests' | head -1)
mkdir -p "$CONFIG" "$DATA"

bundles=()
for j in "$PLATFORM"/*.jar "$PLUGIN_JAR"; do
  case "$(basename "$j")" in
    org.eclipse.osgi-*|org.eclipse.equinox.launcher-*) continue ;;   # framework and launcher are not bundles to install
    org.apache.felix.scr-*|org.eclipse.equinox.common-*|org.eclipse.equinox.event-*)
                                 suffix='@2:start' ;;
    org.eclipse.core.runtime-*)  suffix='@4:start' ;;
    *)                           suffix='' ;;            # lazy activation starts the rest
  esac
  bundles+=("reference:file:$j$suffix")
done

{
  echo "# written by run.sh"
  echo "osgi.bundles=$(IFS=,; echo "${bundles[*]}")"
  echo "osgi.bundles.defaultStartLevel=4"
  echo "eclipse.application=ec.gov.sri.dimm.dp.application"
  echo "osgi.instance.area=$DATA"
} > "$CONFIG/config.ini"

props=(-Djava.awt.headless=true)             # JasperReports draws the talón off screen
[ -n "${DP_DATOS:-}" ] && props+=("-Ddp.datos=$DP_DATOS")
export NO_AT_BRIDGE=1 GDK_BACKEND=x11
# The launcher exits when the workbench closes (`java -jar org.eclipse.osgi.jar` would not).
exec "$JAVA" "${props[@]}" -Dosgi.framework="file:$OSGI_JAR" -jar "$LAUNCHER_JAR" \
  -install "$PLATFORM" -configuration "$CONFIG" -data "$DATA" -consoleLog -clean "$@"
