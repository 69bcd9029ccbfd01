// Loads the seed rows (seed/<Class>.json) into the local Parse backend, replacing what the class
// held. Rows are created one at a time, in file order, so createdAt follows the file.
const fs = require('fs');
const path = require('path');

const base = process.env.PARSE_URL || 'http://127.0.0.1:1337/parse';
const headers = {
  'X-Parse-Application-Id': process.env.PARSE_APP_ID || 'pmore',
  'X-Parse-Master-Key': process.env.PARSE_MASTER_KEY || 'pmore-master-key',
  'Content-Type': 'application/json',
};

async function call(method, url, body) {
  const res = await fetch(base + url, { method, headers, body: body && JSON.stringify(body) });
  const json = await res.json();
  if (!res.ok) throw new Error(`${method} ${url}: ${res.status} ${JSON.stringify(json)}`);
  return json;
}

async function seed(className) {
  const rows = JSON.parse(fs.readFileSync(path.join(__dirname, 'seed', className + '.json'), 'utf8'));
  for (;;) {
    const { results } = await call('GET', `/classes/${className}?limit=1000&keys=objectId`);
    if (!results.length) break;
    for (const r of results) await call('DELETE', `/classes/${className}/${r.objectId}`);
  }
  for (const row of rows) await call('POST', `/classes/${className}`, row);
  console.log(`${className}: ${rows.length} rows`);
}

(async () => {
  for (const c of ['News', 'PhotosURL']) await seed(c);
})().catch((e) => { console.error(e); process.exit(1); });
