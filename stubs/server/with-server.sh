#!/usr/bin/env bash
# Runs CMD... with the stand-in for the app's server (ParkServer.java) started in the background; exits with CMD's status.
# Usage: stubs/server/with-server.sh CMD...   (PORT=8090 by default; the server's console goes to target/server.log)
ROOT=$(cd "$(dirname "$0")/../.." && pwd)
PORT=${PORT:-8090}
GSON="$HOME/.m2/repository/com/google/code/gson/gson/2.8.5/gson-2.8.5.jar"
[ -f "$GSON" ] || (cd "$ROOT" && mvn -q dependency:get -Dartifact=com.google.code.gson:gson:2.8.5) || exit 1
mkdir -p "$ROOT/target"
(cd "$ROOT" && exec java -cp "$GSON" stubs/server/ParkServer.java "$PORT" stubs/server/seed.json) >"$ROOT/target/server.log" 2>&1 &
PID=$!
# Wait (at most 60 s) until the port answers
for _ in $(seq 120); do
    (exec 3<>"/dev/tcp/localhost/$PORT") 2>/dev/null && break
    kill -0 "$PID" 2>/dev/null || { echo "server did not start, see target/server.log" >&2; cat "$ROOT/target/server.log" >&2; exit 1; }
    sleep 0.5
done
(exec 3<>"/dev/tcp/localhost/$PORT") 2>/dev/null || { echo "server not answering on port $PORT" >&2; kill "$PID"; exit 1; }
"$@"
STATUS=$?
kill "$PID" 2>/dev/null
wait "$PID" 2>/dev/null
exit $STATUS
