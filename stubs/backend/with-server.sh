#!/usr/bin/env bash
# Starts the backend stand-in (StandInServer.java) on a free port of 127.0.0.1, runs the given
# command with STANDIN_PORT set to that port, and stops the stand-in after.
set -u
here=$(cd "$(dirname "$0")" && pwd)
portfile=$(mktemp)
rm -f "$portfile"
java "$here/StandInServer.java" "$portfile" "$here" &
pid=$!
trap 'kill $pid 2>/dev/null; rm -f "$portfile"' EXIT
for _ in $(seq 100); do [ -s "$portfile" ] && break; sleep 0.2; done
[ -s "$portfile" ] || { echo "the stand-in server did not start" >&2; exit 1; }
STANDIN_PORT=$(cat "$portfile") "$@"
