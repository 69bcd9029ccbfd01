// Local Parse backend for the app: parse-server on PostgreSQL, plus the placeholder images that
// the seed rows point at (served under /images). Settings come from the environment (see
// ../README.md); the defaults match src/main/res/values/settings.xml.
const path = require('path');
const express = require('express');
const { ParseServer } = require('parse-server');

const port = Number(process.env.PARSE_PORT || 1337);
const host = process.env.PARSE_HOST || '127.0.0.1';

async function main() {
  const server = new ParseServer({
    databaseURI: process.env.DATABASE_URI || 'postgres://pmore:pmore@127.0.0.1:5432/pmore',
    appId: process.env.PARSE_APP_ID || 'pmore',
    clientKey: process.env.PARSE_CLIENT_KEY || 'pmore-client-key',
    masterKey: process.env.PARSE_MASTER_KEY || 'pmore-master-key',
    masterKeyIps: ['127.0.0.1', '::1'],
    serverURL: `http://${host}:${port}/parse`,
    allowClientClassCreation: false,
    logLevel: process.env.PARSE_LOG_LEVEL || 'warn',
  });
  await server.start();
  const app = express();
  app.use('/images', express.static(path.join(__dirname, 'images')));
  app.use('/parse', server.app);
  app.listen(port, host, () => console.log(`parse-server on http://${host}:${port}/parse`));
}

main().catch((e) => { console.error(e); process.exit(1); });
