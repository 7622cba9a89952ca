#!/usr/bin/env python3
"""Stand-in for the app's content server (the fixed-IP host of Splash_activity's URLs and
AEListActivity's template URL): token, categories, paged video lists by category or search
word, app list, template list, music list and small media files, all from data.json.

Run: python3 stubs/server/server.py [port]   (default 8765, bound to 127.0.0.1)
Endpoints (do_GET below): /token/gettoken; /catlist/categories, /videomaker/list?page&category and
/videomaker/search/list?page&keyword (these need "Authorization: Bearer <token>"); /applist;
/videomakertemp; /musiclist; /media/<file>.
"""
import json
import math
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
MEDIA = os.path.join(HERE, "media")
TYPES = {".png": "image/png", ".mp4": "video/mp4", ".mp3": "audio/mpeg", ".zip": "application/zip"}

with open(os.path.join(HERE, "data.json"), encoding="utf-8") as f:
    DATA = json.load(f)


class Handler(BaseHTTPRequestHandler):

    def send_json(self, code, obj):
        body = json.dumps(obj).encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def absolute(self, item, keys):
        # Media paths in the data are relative; answers carry full URLs on this host.
        base = "http://%s/" % (self.headers.get("Host") or "127.0.0.1:%d" % self.server.server_port)
        out = dict(item)
        for k in keys:
            if out.get(k):
                out[k] = base + out[k]
        return out

    def video(self, item):
        return self.absolute(item, ("thumb", "asset", "asset2", "video"))

    def authorized(self):
        return self.headers.get("Authorization") == "Bearer " + DATA["token"]

    def page(self, items, query):
        per = DATA["records_page"]
        try:
            page = int(query.get("page", ["1"])[0])
        except ValueError:
            page = 1
        start = (page - 1) * per
        rows = items[start:start + per] if page >= 1 else []
        return {"total_pages": int(math.ceil(len(items) / float(per))), "records_page": per,
                "data": [self.video(v) for v in rows]}

    def do_GET(self):
        url = urlparse(self.path)
        path = url.path.rstrip("/")
        query = parse_qs(url.query)
        videos = DATA["videos"]

        if path == "/token/gettoken":
            return self.send_json(200, {"token": DATA["token"]})

        if path == "/catlist/categories":
            if not self.authorized():
                return self.send_json(401, {"error": "invalid token"})
            return self.send_json(200, {"data": [self.absolute(c, ("imagethuimb",))
                                                 for c in DATA["categories"]]})

        if path == "/videomaker/list":
            if not self.authorized():
                return self.send_json(401, {"error": "invalid token"})
            index = query.get("category", ["0"])[0]
            if index != "0":
                names = [c["category"] for c in DATA["categories"] if c["index_number"] == index]
                videos = [v for v in videos if v["category"] in names]
            return self.send_json(200, self.page(videos, query))

        if path == "/videomaker/search/list":
            if not self.authorized():
                return self.send_json(401, {"error": "invalid token"})
            word = query.get("keyword", [""])[0].strip().lower()
            found = [v for v in videos if word in v["title"].lower() or word in v["category"].lower()]
            return self.send_json(200, self.page(found, query))

        if path == "/applist":
            return self.send_json(200, {"status": "success",
                                        "data": [self.absolute(a, ("app_icon",)) for a in DATA["apps"]]})

        if path == "/videomakertemp":
            return self.send_json(200, {"data": [self.video(v) for v in videos]})

        if path == "/musiclist":
            return self.send_json(200, {"data": [self.absolute(m, ("url", "thumb")) for m in DATA["music"]]})

        if path.startswith("/media/"):
            name = os.path.basename(path)
            file = os.path.join(MEDIA, name)
            if os.path.isfile(file):
                with open(file, "rb") as f:
                    body = f.read()
                self.send_response(200)
                self.send_header("Content-Type", TYPES.get(os.path.splitext(name)[1], "application/octet-stream"))
                self.send_header("Content-Length", str(len(body)))
                self.end_headers()
                self.wfile.write(body)
                return

        self.send_json(404, {"error": "not found"})

    def log_message(self, fmt, *args):
        sys.stderr.write("server: " + (fmt % args) + "\n")


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    server.daemon_threads = True
    print("content server stand-in on http://127.0.0.1:%d/" % port, flush=True)
    server.serve_forever()
