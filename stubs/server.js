// Stand-in for the outside web APIs the app calls (Bandsintown events, YouTube Data API v3),
// which cannot be reached here. A small HTTP server answering from the data files in ./data and
// filtering by the request's parameters, as those APIs do. Port: STUBS_PORT (default 1338).
//   GET /bandsintown/artists/<name>/events?app_id=...          -> data/events.json[<name>] or []
//   GET /youtube/v3/playlists?channelId=...&key=...            -> playlists of that channel
//   GET /youtube/v3/playlistItems?playlistId=...&key=...       -> videos of that playlist
//   GET /youtube/v3/videos?id=...&key=...                      -> the video (its snippet.title)
const http = require('http');
const fs = require('fs');
const path = require('path');

const port = Number(process.env.STUBS_PORT || 1338);
const read = (name) => JSON.parse(fs.readFileSync(path.join(__dirname, 'data', name), 'utf8'));

function send(res, status, body) {
  res.writeHead(status, { 'Content-Type': 'application/json; charset=utf-8' });
  res.end(JSON.stringify(body));
}

function youtube(res, resource, q) {
  if (!q.get('key')) return send(res, 403, { error: { code: 403, message: 'The request is missing a valid API key.' } });
  const data = read('youtube.json');
  const max = Number(q.get('maxResults') || 5);
  let items;
  if (resource === 'playlists') items = data.playlists.filter((p) => p.snippet.channelId === q.get('channelId'));
  else if (resource === 'playlistItems') items = data.playlistItems.filter((v) => v.snippet.playlistId === q.get('playlistId'));
  else if (resource === 'videos') {
    const ids = (q.get('id') || '').split(',');
    items = data.videos.filter((v) => ids.includes(v.id));
  } else return send(res, 404, { error: { code: 404, message: 'Not Found' } });
  send(res, 200, { kind: `youtube#${resource.replace(/s$/, '')}ListResponse`, pageInfo: { totalResults: items.length, resultsPerPage: max }, items: items.slice(0, max) });
}

const server = http.createServer((req, res) => {
  const url = new URL(req.url, `http://${req.headers.host || '127.0.0.1'}`);
  const parts = url.pathname.split('/').filter(Boolean).map(decodeURIComponent);
  if (req.method !== 'GET') return send(res, 405, { error: 'Method Not Allowed' });
  if (parts[0] === 'bandsintown' && parts[1] === 'artists' && parts[3] === 'events' && parts.length === 4) {
    if (!url.searchParams.get('app_id')) return send(res, 403, { errorMessage: 'app_id is required' });
    const events = read('events.json');
    const key = Object.keys(events).find((k) => k.toLowerCase() === parts[2].toLowerCase());
    return send(res, 200, key ? events[key] : []);
  }
  if (parts[0] === 'youtube' && parts[1] === 'v3' && parts.length === 3) return youtube(res, parts[2], url.searchParams);
  send(res, 404, { error: 'Not Found' });
});

server.listen(port, '127.0.0.1', () => console.log(`stubs on http://127.0.0.1:${port}`));
