#!/usr/bin/env bash
# Installs (where missing) and starts what the service needs on this machine: MariaDB and Redis from
# Debian's packages, the database user of src/main/resources/application.yml, and the push stand-in.
set -euo pipefail
cd "$(dirname "$0")/.."

if [ ! -x /usr/sbin/mariadbd ] || [ ! -x /usr/bin/redis-server ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server redis-server >/dev/null
fi

mariadb-admin ping >/dev/null 2>&1 || service mariadb start >/dev/null
redis-cli ping >/dev/null 2>&1 || redis-server --daemonize yes >/dev/null

mariadb -uroot -e "CREATE USER IF NOT EXISTS 'ella'@'localhost' IDENTIFIED BY 'ella';
  GRANT ALL PRIVILEGES ON ella_user.* TO 'ella'@'localhost'; FLUSH PRIVILEGES;"

if ! (exec 3<>/dev/tcp/127.0.0.1/8091) 2>/dev/null; then
  nohup java stubs/PushStub.java > push-stub.log 2>&1 &
  for _ in $(seq 60); do (exec 3<>/dev/tcp/127.0.0.1/8091) 2>/dev/null && break; sleep 0.5; done
fi
