#!/usr/bin/env bash
# Starts the app: builds it, then runs it under Robolectric (the phone) beside the backend stand-in,
# taking commands on standard input (see README). The backend's port: NECTAR_PORT (default 8080).
set -euo pipefail
here="$PWD"
cd "$(dirname "$0")"
# test-compile also writes the test classpath to app/target/test.cp
mvn -B -q test-compile </dev/null
cd app
exec java -Drobolectric.usePreinstrumentedJars=false -XX:+UnlockDiagnosticVMOptions -XX:-BytecodeVerificationRemote -Dnectar.port="${NECTAR_PORT:-8080}" -Dnectar.dir="$here" \
    -cp "target/test-classes:target/classes:$(cat target/test.cp)" org.junit.runner.JUnitCore com.obvotor.nectar.AppDriver
