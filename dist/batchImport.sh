#!/bin/sh
# usage: batchImport.sh <workspace> -file=<driver.xml> [-style=<n>]
# Runs the batchImport application headless; each run gets a fresh configuration area.
E=$(cd "$(dirname "$0")" && pwd)
WS=$1; shift
CFG=$(mktemp -d)
cp "$E/configuration/config.ini" "$CFG/"
java ${JAVA_OPTS:-} -jar "$E/plugins/org.eclipse.equinox.launcher-1.6.100.jar" \
  -install "$E" -configuration "$CFG" -data "$WS" \
  -application com.ibm.adapter.command.batchImport -consoleLog -nosplash "$@"
rc=$?
rm -rf "$CFG"
exit $rc
