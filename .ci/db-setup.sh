#!/usr/bin/env bash
# Installs PostgreSQL 15 from Debian's packages when absent, starts it, and creates the user and
# the databases named in the settings (esocial for the service, esocial_teste for the tests), each
# with the updater's version tables. Safe to run again.
set -euo pipefail
cd "$(dirname "$0")/.."
if [ ! -x /usr/lib/postgresql/15/bin/postgres ]; then
    apt-get update -q
    DEBIAN_FRONTEND=noninteractive apt-get install -y -q postgresql-15 postgresql-client-15
fi
pg_lsclusters -h | grep -q '^15 *main' || pg_createcluster 15 main
pg_ctlcluster 15 main start 2>/dev/null || true
for i in $(seq 1 30); do pg_isready -q -h localhost && break; sleep 1; done
psql_pg() { su postgres -c "psql -v ON_ERROR_STOP=1 -qAt -c \"$1\""; }
[ "$(psql_pg "SELECT 1 FROM pg_roles WHERE rolname='esocial'")" = 1 ] \
    || psql_pg "CREATE ROLE esocial LOGIN SUPERUSER PASSWORD 'esocial'"
for DB in esocial esocial_teste; do
    [ "$(psql_pg "SELECT 1 FROM pg_database WHERE datname='$DB'")" = 1 ] \
        || psql_pg "CREATE DATABASE $DB OWNER esocial"
    PGOPTIONS="-c client_min_messages=warning" PGPASSWORD=esocial psql -v ON_ERROR_STOP=1 -q -h localhost -U esocial -d "$DB" \
        -f 002_esocial/src/main/resources/sql/versao.sql
done
