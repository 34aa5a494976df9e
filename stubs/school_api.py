#!/usr/bin/env python3
"""Stand-in for the school's web API, for local runs of the SmartSchool app.

This is NOT the real server: it answers from a small JSON data file
(school_data.json beside this script by default) so the app can be run
without the school's backend.

    python3 stubs/school_api.py PORT [DATA_FILE]

Listens on 127.0.0.1:PORT and serves two APIs from one server:
  * the ApiSet endpoints at the root (POST /attendance, GET /downloads,
    POST /exam_detail, POST /exam_list, POST /homework);
  * the online exam endpoints under /app/ (POST /app/online_exam_subjects,
    /app/online_exam_topics, /app/online_exams).
POST bodies are application/x-www-form-urlencoded.
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

# The keys each Gson model reads; replies carry only these, not the linking ids.
ATTENDANCE_KEYS = ("date", "type")
HOMEWORK_KEYS = ("subject", "homework_date", "description")
DOWNLOAD_KEYS = ("title", "type", "file")
EXAM_NAME_KEYS = ("exam_id", "exam")
PAPER_KEYS = ("subject", "exam_date", "time_from", "time_to")
ID_NAME_KEYS = ("id", "name")
ONLINE_EXAM_KEYS = (
    "id", "exam", "exam_from", "exam_to", "duration", "attempt", "counter",
    "is_quiz", "is_attempted", "onlineexam_student_id", "publish_result",
    "is_marks_display", "is_neg_marking", "passing_percentage", "total_question",
    "total_descriptive", "answer_word_count", "description", "status",
)

DATA = {}


def pick(rows, keys):
    return [{k: row.get(k) for k in keys} for row in rows]


def matching(rows, form, *fields):
    """Rows whose values equal the posted values of all the given fields."""
    return [r for r in rows if all(r.get(f) == form.get(f, "") for f in fields)]


def online(rows, keys, what):
    if rows:
        return {"status": 1, "message": f"{what.capitalize()} found", "data": pick(rows, keys)}
    return {"status": 0, "message": f"No {what} found", "data": []}


# ---- ApiSet endpoints ----

def attendance(form):
    rows = matching(DATA["attendance"], form, "student_session_id")
    return {"student_attendance": pick(rows, ATTENDANCE_KEYS)}


def downloads(form):
    return {"school_contents": pick(DATA["downloads"], DOWNLOAD_KEYS)}


def exam_list(form):
    sid = form.get("student_session_id", "")
    rows = [e for e in DATA["exams"] if sid in e.get("student_session_ids", [])]
    # No key at all when nothing matches: the app then shows "No Exam Found..".
    return {"exam_name_data": pick(rows, EXAM_NAME_KEYS)} if rows else {}


def exam_detail(form):
    papers = [p for e in matching(DATA["exams"], form, "exam_id") for p in e["exam_data"]]
    return {"exam_data": pick(papers, PAPER_KEYS)}


def homework(form):
    rows = matching(DATA["homework"], form, "class_id", "section_id", "session_id")
    return {"homework": pick(rows, HOMEWORK_KEYS)}


# ---- online exam endpoints (under /app/) ----

def online_exam_subjects(form):
    rows = matching(DATA["online_exam_subjects"], form, "class_id", "course_id")
    return online(rows, ID_NAME_KEYS, "subjects")


def online_exam_topics(form):
    rows = matching(DATA["online_exam_topics"], form, "subject_id")
    return online(rows, ID_NAME_KEYS, "topics")


def online_exams(form):
    rows = matching(DATA["online_exams"], form, "class_id", "course_id", "subject_id")
    if form.get("topic_id", ""):  # an empty topic_id means every exam of the subject
        rows = matching(rows, form, "topic_id")
    return online(rows, ONLINE_EXAM_KEYS, "exams")


ROUTES = {
    ("POST", "/attendance"): attendance,
    ("GET", "/downloads"): downloads,
    ("POST", "/exam_detail"): exam_detail,
    ("POST", "/exam_list"): exam_list,
    ("POST", "/homework"): homework,
    ("POST", "/app/online_exam_subjects"): online_exam_subjects,
    ("POST", "/app/online_exam_topics"): online_exam_topics,
    ("POST", "/app/online_exams"): online_exams,
}


class Handler(BaseHTTPRequestHandler):
    def handle_request(self, method):
        path = urlparse(self.path).path
        handler = ROUTES.get((method, path))
        if handler is None:
            return self.reply(404, {"error": "not found", "method": method, "path": path})
        form = {}
        if method == "POST":
            length = int(self.headers.get("Content-Length") or 0)
            body = self.rfile.read(length).decode("utf-8")
            form = {k: v[0] for k, v in parse_qs(body, keep_blank_values=True).items()}
        self.reply(200, handler(form))

    def do_GET(self):
        self.handle_request("GET")

    def do_POST(self):
        self.handle_request("POST")

    def reply(self, code, payload):
        body = json.dumps(payload).encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, fmt, *args):  # keep the console quiet
        pass


def main():
    if len(sys.argv) not in (2, 3):
        sys.exit("usage: python3 school_api.py PORT [DATA_FILE]")
    port = int(sys.argv[1])
    default = os.path.join(os.path.dirname(os.path.abspath(__file__)), "school_data.json")
    with open(sys.argv[2] if len(sys.argv) == 3 else default, encoding="utf-8") as f:
        DATA.update(json.load(f))
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print(f"School API stand-in on http://127.0.0.1:{port}/ (online exams under /app/)", flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        server.server_close()


if __name__ == "__main__":
    main()
