#!/usr/bin/env bash
# Brings up (or down) what the app needs on this machine: PostgreSQL, parse-server with the seed
# rows (backend/), and the stand-in web APIs (stubs/server.js). Installs what is missing.
#   scripts/services.sh start | stop
set -euo pipefail
cd "$(dirname "$0")/.."
run=target/services
mkdir -p "$run"

wait_for() {  # url, name
  for _ in $(seq 1 120); do curl -fsS -o /dev/null "$1" 2>/dev/null && return 0; sleep 0.5; done
  echo "$2 did not come up; see $run/*.log" >&2; return 1
}

start() {
  local need=()
  command -v aapt >/dev/null || need+=(aapt)
  [ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
  command -v pg_ctlcluster >/dev/null || need+=(postgresql)
  command -v unzip >/dev/null || need+=(unzip)
  command -v curl >/dev/null || need+=(curl)
  if [ ${#need[@]} -gt 0 ]; then
    apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${need[@]}" >/dev/null
  fi
  [ -d backend/node_modules ] || (cd backend && npm ci --no-audit --no-fund --loglevel=error)

  local ver cluster
  ver=$(ls /usr/lib/postgresql | sort -n | tail -1)
  pg_lsclusters -h | grep -q "^$ver main" || pg_createcluster "$ver" main >/dev/null
  if ! pg_lsclusters -h | grep -q "^$ver main .* online"; then
    pg_ctlcluster "$ver" main start && echo "$ver" > "$run/pg-started"
  fi
  su postgres -c "psql -qtAc \"SELECT 1 FROM pg_roles WHERE rolname='pmore'\"" | grep -q 1 ||
    su postgres -c "psql -qc \"CREATE ROLE pmore LOGIN PASSWORD 'pmore'\""
  su postgres -c "psql -qtAc \"SELECT 1 FROM pg_database WHERE datname='pmore'\"" | grep -q 1 ||
    su postgres -c "createdb -O pmore pmore"

  if ! curl -fsS -o /dev/null http://127.0.0.1:1337/parse/health 2>/dev/null; then
    nohup node backend/server.js > "$run/parse.log" 2>&1 & echo $! > "$run/parse.pid"
  fi
  if ! curl -fsS -o /dev/null "http://127.0.0.1:1338/bandsintown/artists/x/events?app_id=x" 2>/dev/null; then
    nohup node stubs/server.js > "$run/stubs.log" 2>&1 & echo $! > "$run/stubs.pid"
  fi
  wait_for http://127.0.0.1:1337/parse/health parse-server
  wait_for "http://127.0.0.1:1338/bandsintown/artists/x/events?app_id=x" stubs
  node backend/seed.js
}

stop() {
  for p in parse stubs; do
    [ -f "$run/$p.pid" ] && { kill "$(cat "$run/$p.pid")" 2>/dev/null || true; rm -f "$run/$p.pid"; }
  done
  if [ -f "$run/pg-started" ]; then
    pg_ctlcluster "$(cat "$run/pg-started")" main stop || true
    rm -f "$run/pg-started"
  fi
}

"${1:?start or stop}"
