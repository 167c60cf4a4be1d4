#!/usr/bin/env python3
# Stand-in for the ad catalog that Commonclasses.AdScreen reads (http://www.appcatalog.example/Adminpanel/...).
# Not the real service: it serves apps.json (the promoted-app list: name, image, url, sloatid) for
# CategoryJson.php?adz and the icons under image/ for image/<file>, both from the files beside it.
# The app reaches it as an HTTP proxy: start it, then run the JVM with
#   -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>
# usage: python3 stubs/catalog/server.py [port]   (0 or nothing = a free port; the first line printed is "port N")
import os, sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))


class Catalog(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        name = None
        if url.path == '/Adminpanel/CategoryJson.php' and url.query == 'adz':
            name, kind = 'apps.json', 'application/json'
        elif url.path.startswith('/Adminpanel/image/'):
            name, kind = 'image/' + os.path.basename(url.path), 'image/png'
        path = os.path.join(HERE, name) if name else None
        if not path or not os.path.isfile(path):
            self.send_error(404)
            return
        with open(path, 'rb') as f:
            body = f.read()
        self.send_response(200)
        self.send_header('Content-Type', kind)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, *args):
        pass


server = ThreadingHTTPServer(('127.0.0.1', int(sys.argv[1]) if len(sys.argv) > 1 else 0), Catalog)
print('port %d' % server.server_address[1], flush=True)
server.serve_forever()
