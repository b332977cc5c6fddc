#!/usr/bin/env python3
"""Stand-in for the shop's server, used by tests and the start command.

Usage: python3 stubs/backend/server.py --port N --data stubs/backend/store.json
With --port 0 a free port is picked. Once listening, one line "PORT <n>" goes to stdout.
The store's data is loaded from the JSON file into memory; changes persist only for the run.
Every answer is computed from that data and the request. Python 3 standard library only.
"""
import argparse
import base64
import binascii
import json
import math
import os
import re
import secrets
import sys
import threading
from datetime import datetime
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlsplit

ADDRESS_KEYS = ["first_name", "last_name", "company", "address_1", "address_2",
                "city", "postcode", "country", "state"]
EMAIL_RE = re.compile(r"^[^@\s]+@[^@\s]+\.[^@\s]+$")
DB = {}          # the store's data, loaded at start
COOKIES = {}     # auth cookie -> customer id, for this run only
LOCK = threading.Lock()


class ApiError(Exception):
    def __init__(self, status, code, message):
        super().__init__(message)
        self.status, self.code, self.message = status, code, message


def money(value):
    return "%.2f" % round(value + 1e-9, 2)


def now():
    return datetime.now().replace(microsecond=0).isoformat()


def to_int(value, name):
    try:
        if isinstance(value, bool):
            raise ValueError
        if isinstance(value, float) and not value.is_integer():
            raise ValueError
        return int(value)
    except (TypeError, ValueError):
        raise ApiError(400, "invalid_param", "%s must be a whole number" % name)


def find(items, item_id, what):
    for item in items:
        if str(item["id"]) == str(item_id):
            return item
    raise ApiError(404, "unknown_" + what, "No %s with id %s" % (what, item_id))


def next_id(items):
    return max([item["id"] for item in items] or [0]) + 1


def paginate(items, req, default_per_page=10):
    page = to_int(req.arg("page", 1), "page")
    per_page = to_int(req.arg("per_page", default_per_page), "per_page")
    if page < 1 or per_page < 1:
        raise ApiError(400, "invalid_param", "page and per_page must be at least 1")
    per_page = min(per_page, 100)
    return items[(page - 1) * per_page: page * per_page]


def setting(key, default=None):
    for item in DB["settings"]:
        if item["id"] == key:
            return item["value"]
    return default


# ---------------------------------------------------------------- customers and auth

def profile(c):
    return {"id": c["id"], "email": c["email"], "username": c["username"],
            "first_name": c["first_name"], "last_name": c["last_name"],
            "display_name": c["display_name"],
            "billing": dict(c["billing"]), "shipping": dict(c["shipping"])}


def customer_by_login(login):
    login = (login or "").strip().lower()
    for c in DB["customers"]:
        if login and login in (c["email"].lower(), c["username"].lower()):
            return c
    return None


def check_password(login, password):
    c = customer_by_login(login)
    if c is None or not password or c["password"] != password:
        raise ApiError(401, "invalid_credentials", "Unknown user or wrong password")
    return c


def basic_auth(req):
    header = req.headers.get("Authorization", "")
    if not header.startswith("Basic "):
        raise ApiError(401, "invalid_credentials", "Basic credentials are required")
    try:
        login, _, password = base64.b64decode(header[6:].strip()).decode("utf-8").partition(":")
    except (binascii.Error, UnicodeDecodeError):
        raise ApiError(401, "invalid_credentials", "Malformed credentials")
    return check_password(login, password)


def cookie_customer(req, customer_id):
    c = find(DB["customers"], customer_id, "customer")
    token = req.headers.get("Authorization", "").strip()
    if token.startswith("Bearer "):
        token = token[7:].strip()
    if not token or COOKIES.get(token) != c["id"]:
        raise ApiError(401, "invalid_cookie", "A valid auth cookie for this customer is required")
    return c


def login(req, username):
    password = req.body.get("password")
    if not password:
        raise ApiError(400, "missing_password", "A password is required")
    return 200, profile(check_password(req.body.get("username") or unquote(username), password))


def auth_cookie(req):
    c = basic_auth(req)
    token = next((t for t, cid in COOKIES.items() if cid == c["id"]), None)
    if token is None:
        token = secrets.token_hex(16)
        COOKIES[token] = c["id"]
    return 200, {"cookie": token, "user_id": c["id"]}


def get_customer(req, cid):
    return 200, profile(cookie_customer(req, cid))


def validate_email(email, owner=None):
    if not isinstance(email, str) or not EMAIL_RE.match(email.strip()):
        raise ApiError(400, "invalid_email", "A valid email address is required")
    other = customer_by_login(email)
    if other is not None and other is not owner:
        raise ApiError(400, "registration-error-email-exists", "An account with this email already exists")
    return email.strip()


def update_customer(req, cid):
    c = cookie_customer(req, cid)
    body = req.body
    if "email" in body:
        c["email"] = validate_email(body["email"], owner=c)
    for key in ("first_name", "last_name"):
        if isinstance(body.get(key), str):
            c[key] = body[key]
    for key in ("billing", "shipping"):
        if isinstance(body.get(key), dict):
            for k, v in body[key].items():
                c[key][k] = "" if v is None else str(v)
    return 200, profile(c)


def change_password(req, cid):
    c = cookie_customer(req, cid)
    if not req.body.get("new_password"):
        raise ApiError(400, "empty_password", "The new password must not be empty")
    if req.body.get("old_password") != c["password"]:
        raise ApiError(400, "incorrect_password", "The current password is wrong")
    c["password"] = req.body["new_password"]
    return 200, {"success": True}


def delete_account(req):
    c = basic_auth(req)
    DB["customers"].remove(c)
    for token in [t for t, cid in COOKIES.items() if cid == c["id"]]:
        del COOKIES[token]
    return 200, {"deleted": True, "id": c["id"]}


def register(req):
    body = req.body
    email = validate_email(body.get("email"))
    if not body.get("password"):
        raise ApiError(400, "empty_password", "A password is required")
    first, last = str(body.get("first_name") or ""), str(body.get("last_name") or "")
    username, n = email.split("@")[0], 1
    while customer_by_login(username) is not None:
        n += 1
        username = "%s%d" % (email.split("@")[0], n)
    display = req.arg("display_name") or ("%s %s" % (first, last)).strip() or username
    c = normalise_customer({
        "id": next_id(DB["customers"]), "email": email, "username": username,
        "password": str(body["password"]), "first_name": first, "last_name": last,
        "display_name": display, "verification_code": "%06d" % secrets.randbelow(10 ** 6),
        "register_type": body.get("register_type") or "default",
        "social_id": body.get("social_id") or "",
        "billing": {"first_name": first, "last_name": last, "email": email,
                    "phone": str(body.get("phone") or "")},
        "shipping": {"first_name": first, "last_name": last}})
    DB["customers"].append(c)
    # What the real server would mail to the customer.
    print("[mail] verification code for %s: %s" % (email, c["verification_code"]),
          file=sys.stderr, flush=True)
    return 201, profile(c)


def verify(req, code):
    user = str(req.body.get("username") or "").strip()
    c = customer_by_login(user) or next(
        (c for c in DB["customers"] if str(c["id"]) == user), None)
    if c is None:
        raise ApiError(404, "unknown_customer", "No customer %r" % user)
    if unquote(code) != c["verification_code"]:
        raise ApiError(400, "invalid_code", "The verification code does not match")
    c["verified"] = True
    return 200, {"verified": True, "id": c["id"]}


# ---------------------------------------------------------------- coupons, rewards, payment

def coupon(code):
    for cp in DB["coupons"]:
        if cp["code"].lower() == unquote(code).strip().lower():
            return cp
    raise ApiError(404, "invalid_coupon", "Coupon %r does not exist" % code)


def get_coupon(req, code):
    cp = coupon(code)
    return 200, [{k: cp[k] for k in ("id", "code", "amount", "discount_type")}]


def points_of(c):
    r = DB["rewards"]
    spent = sum(float(o["total"]) for o in DB["orders"]
                if o["customer_id"] == c["id"] and o["status"] in r["counted_statuses"])
    return r["signup_points"] + int(math.floor(spent * r["points_per_currency_unit"]))


def get_rewards(req, uid):
    c = find(DB["customers"], uid, "customer")
    points = points_of(c)
    return 200, {"user_id": c["id"], "points": points,
                 "points_value": round(points * DB["rewards"]["value_per_point"], 2)}


def effective_discount(req, uid):
    c = find(DB["customers"], uid, "customer")
    points = to_int(req.body.get("points"), "points")
    try:
        cart_total = float(req.body.get("cart_total"))
    except (TypeError, ValueError):
        raise ApiError(400, "invalid_param", "cart_total must be a number")
    if points < 0 or cart_total < 0:
        raise ApiError(400, "invalid_param", "points and cart_total must not be negative")
    if points > points_of(c):
        raise ApiError(400, "not_enough_points", "The customer has only %d points" % points_of(c))
    rate = DB["rewards"]["value_per_point"]
    discount = round(min(points * rate, cart_total), 2)
    return 200, {"discount": discount, "points_used": min(points, int(math.ceil(discount / rate - 1e-9)))}


def payment_methods(req, uid):
    registered = any(str(c["id"]) == str(uid) for c in DB["customers"])
    return 200, [{"id": m["id"], "title": m["title"], "enabled": True}
                 for m in DB["payment_methods"]
                 if m["enabled"] and (registered or not m.get("registered_only"))]


# ---------------------------------------------------------------- orders

def create_order(req):
    body = req.body
    cid = body.get("customer_id") or 0
    customer = None
    if str(cid) not in ("0", ""):
        customer = next((c for c in DB["customers"] if str(c["id"]) == str(cid)), None)
        if customer is None:
            raise ApiError(400, "invalid_customer", "No customer with id %s" % cid)
    items = body.get("line_items")
    if not isinstance(items, list) or not items:
        raise ApiError(400, "empty_order", "line_items must list at least one product")
    lines, wanted = [], {}
    for item in items:
        if not isinstance(item, dict):
            raise ApiError(400, "invalid_param", "Each line item must be an object")
        p = next((p for p in DB["products"] if str(p["id"]) == str(item.get("product_id"))), None)
        if p is None:
            raise ApiError(400, "invalid_product", "No product with id %s" % item.get("product_id"))
        qty = to_int(item.get("quantity", 1), "quantity")
        if qty < 1:
            raise ApiError(400, "invalid_quantity", "quantity must be at least 1")
        wanted[p["id"]] = wanted.get(p["id"], 0) + qty
        if stock_status(p) == "outofstock" or (
                p["manage_stock"] and p["backorders"] == "no" and wanted[p["id"]] > p["stock_quantity"]):
            raise ApiError(400, "out_of_stock", "%s is out of stock" % p["name"])
        price = float(current_price(p))
        lines.append({"product_id": p["id"], "name": p["name"], "quantity": qty,
                      "price": money(price), "subtotal": money(price * qty)})
    method = body.get("payment_method") or ""
    if method and method not in [m["id"] for m in payment_methods(req, cid)[1]]:
        raise ApiError(400, "invalid_payment_method", "Payment method %r is not available" % method)
    subtotal = sum(float(line["subtotal"]) for line in lines)
    discount, code = 0.0, body.get("coupon_code") or ""
    if code:
        try:
            cp = coupon(code)
        except ApiError:
            raise ApiError(400, "invalid_coupon", "Coupon %r does not exist" % code)
        amount = float(cp["amount"])
        discount = subtotal * amount / 100 if cp["discount_type"] == "percent" else amount
        discount, code = min(round(discount, 2), subtotal), cp["code"]
    for pid, qty in wanted.items():  # take the goods off the shelf
        p = find(DB["products"], pid, "product")
        if p["manage_stock"]:
            p["stock_quantity"] -= qty
    email = customer["email"] if customer else str(body.get("email") or
                                                   (body.get("billing") or {}).get("email") or "")
    order = {"id": next_id(DB["orders"]), "customer_id": customer["id"] if customer else 0,
             "email": email, "status": "pending", "payment_method": method,
             "date_created": now(), "coupon_code": code, "line_items": lines,
             "subtotal": money(subtotal), "discount": money(discount),
             "total": money(subtotal - discount)}
    DB["orders"].append(order)
    return 201, order


def get_order(req, oid):
    order = find(DB["orders"], oid, "order")
    cid = req.arg("customer_id")
    if cid not in (None, "") and str(cid) != str(order["customer_id"]):
        raise ApiError(403, "forbidden", "This order belongs to another customer")
    return 200, order


def lookup_order(req, oid):
    order = find(DB["orders"], oid, "order")
    if (str(req.body.get("customer_id")) != str(order["customer_id"])
            or str(req.body.get("email") or "").strip().lower() != order["email"].lower()):
        raise ApiError(403, "forbidden", "customer_id and email do not match this order")
    return 200, order


# ---------------------------------------------------------------- products and reviews

def current_price(p):
    return p["sale_price"] if p["sale_price"] else p["regular_price"]


def stock_status(p):
    if not p["manage_stock"]:
        return p["stock_status"]
    if p["stock_quantity"] > 0:
        return "instock"
    return "outofstock" if p["backorders"] == "no" else "onbackorder"


def product_reviews(pid):
    return [r for r in DB["reviews"] if r["product_id"] == pid]


def product_view(p):
    ratings = [r["rating"] for r in product_reviews(p["id"])]
    cats = {c["id"]: c["name"] for c in DB["categories"]}
    return {"id": p["id"], "name": p["name"],
            "categories": [{"id": i, "name": cats.get(i, "")} for i in p["categories"]],
            "price": current_price(p), "regular_price": p["regular_price"],
            "sale_price": p["sale_price"], "ams_price_to_display": current_price(p),
            "on_sale": bool(p["sale_price"]) and float(p["sale_price"]) < float(p["regular_price"]),
            "manage_stock": p["manage_stock"], "stock_status": stock_status(p),
            "stock_quantity": p["stock_quantity"] if p["manage_stock"] else 0,
            "low_stock_amount": p.get("low_stock_amount"), "backorders": p["backorders"],
            "attributes": {k: list(v) for k, v in p["attributes"].items()},
            "average_rating": money(sum(ratings) / len(ratings)) if ratings else "0.00",
            "rating_count": len(ratings), "date_created": p["date_created"],
            "popularity": p["popularity"], "menu_order": p.get("menu_order", 0)}


SORT_KEYS = {"price": lambda v: float(v["price"]), "date": lambda v: v["date_created"],
             "rating": lambda v: float(v["average_rating"]), "popularity": lambda v: v["popularity"],
             "menu_order": lambda v: v["menu_order"], "title": lambda v: v["name"].lower()}


def list_products(req):
    views = [product_view(p) for p in DB["products"]]
    category = req.arg("category")
    if category:
        views = [v for v in views if any(str(c["id"]) == category or c["name"].lower() == category.lower()
                                         for c in v["categories"])]
    term = (req.arg("search") or "").strip().lower()
    if term:
        views = [v for v in views if term in v["name"].lower()]
    for key in req.query:
        if key.startswith("pa_") and req.arg(key):
            wanted = {s.strip().lower() for s in req.arg(key).split(",")}
            views = [v for v in views
                     if wanted & {o.lower() for o in v["attributes"].get(key[3:], [])}]
    orderby = req.arg("orderby") or setting("woocommerce_default_catalog_orderby", "menu_order")
    if orderby not in SORT_KEYS:
        raise ApiError(400, "invalid_param", "orderby must be one of " + ", ".join(SORT_KEYS))
    order = (req.arg("order") or ("desc" if orderby in ("date", "rating", "popularity") else "asc")).lower()
    if order not in ("asc", "desc"):
        raise ApiError(400, "invalid_param", "order must be asc or desc")
    views.sort(key=lambda v: v["id"])
    views.sort(key=SORT_KEYS[orderby], reverse=order == "desc")
    return 200, paginate(views, req)


def product_filters(req, cat_id):
    category = find(DB["categories"], cat_id, "category")
    options = {}
    for p in DB["products"]:
        if category["id"] in p["categories"]:
            for key, values in p["attributes"].items():
                options.setdefault(key, set()).update(values)
    names = DB.get("attribute_names", {})
    return 200, [{"id": "pa_" + k, "name": names.get(k, k.title()), "options": sorted(options[k])}
                 for k in sorted(options)]


def get_product(req, pid):
    return 200, product_view(find(DB["products"], pid, "product"))


def related_products(req, pid):
    p = find(DB["products"], pid, "product")
    return 200, [product_view(o) for o in DB["products"]
                 if o is not p and set(o["categories"]) & set(p["categories"])]


def variations(req, pid):
    p = find(DB["products"], pid, "product")
    return 200, [dict(v, price=v["sale_price"] or v["regular_price"])
                 for v in DB["variations"] if v["product_id"] == p["id"]]


def review_view(r):
    out = {k: v for k, v in r.items() if k != "ratings"}
    out["ratings_count"] = len(r["ratings"])
    out["average"] = round(sum(r["ratings"]) / len(r["ratings"]), 2) if r["ratings"] else 0
    return out


def list_reviews(req, pid):
    p = find(DB["products"], pid, "product")
    reviews = sorted(product_reviews(p["id"]), key=lambda r: r["date_created"], reverse=True)
    return 200, paginate([review_view(r) for r in reviews], req)


def rating_value(value):
    try:
        rating = to_int(value, "rating")
    except ApiError:
        rating = 0
    if not 1 <= rating <= 5:
        raise ApiError(400, "invalid_rating", "rating must be a whole number from 1 to 5")
    return rating


def add_review(req, pid):
    p = find(DB["products"], pid, "product")
    rating = rating_value(req.body.get("rating"))
    text = str(req.body.get("review") or "").strip()
    if not text:
        raise ApiError(400, "empty_review", "The review text must not be empty")
    review = {"id": next_id(DB["reviews"]), "product_id": p["id"],
              "reviewer": str(req.body.get("reviewer") or "Anonymous"), "review": text,
              "rating": rating, "date_created": now(), "ratings": []}
    DB["reviews"].append(review)
    return 201, review_view(review)


def rate_review(req, rid):
    review = find(DB["reviews"], rid, "review")
    review["ratings"].append(rating_value(req.body.get("rating")))
    view = review_view(review)
    return 200, {"id": review["id"], "ratings_count": view["ratings_count"], "average": view["average"]}


# ---------------------------------------------------------------- content

def ids_of(text):
    return {s.strip() for s in (text or "").split(",") if s.strip()}


def list_posts(req):
    posts = sorted(DB["posts"], key=lambda p: p["date"], reverse=True)
    cats = ids_of(req.arg("categories"))
    if cats:
        posts = [p for p in posts if cats & {str(c) for c in p["categories"]}]
    term = (req.arg("search") or "").strip().lower()
    if term:
        posts = [p for p in posts if term in p["title"].lower() or term in p["content"].lower()]
    return 200, paginate(posts, req)


def get_post(req, pid):
    return 200, find(DB["posts"], pid, "post")


def related_posts(req, pid):
    post = find(DB["posts"], pid, "post")
    return 200, [p for p in DB["posts"] if p is not post and set(p["categories"]) & set(post["categories"])]


def blog_categories(req):
    return 200, [dict(c, count=sum(c["id"] in p["categories"] for p in DB["posts"]))
                 for c in DB["blog_categories"]]


def page_summary(p):
    return {"id": p["id"], "title": p["title"], "parent": p["parent"]}


def list_pages(req):
    pages = [page_summary(p) for p in DB["pages"]]
    if "page" in req.query or "per_page" in req.query:
        pages = paginate(pages, req)
    return 200, pages


def get_page(req, pid):
    page = find(DB["pages"], pid, "page")
    title = req.arg("page_title")
    if title and title.strip().lower() != page["title"].lower():
        raise ApiError(404, "unknown_page", "No page %s titled %r" % (pid, title))
    return 200, page


def search(req):
    term = (req.arg("q") or req.arg("search") or "").strip().lower()
    if not term:
        raise ApiError(400, "missing_query", "Give a search term in q")
    return 200, {"products": [product_view(p) for p in DB["products"] if term in p["name"].lower()],
                 "posts": [p for p in DB["posts"] if term in p["title"].lower()],
                 "pages": [page_summary(p) for p in DB["pages"] if term in p["title"].lower()]}


def dashboard(req):
    views = [product_view(p) for p in DB["products"]]
    categories = [dict(c, count=sum(c["id"] in p["categories"] for p in DB["products"]))
                  for c in DB["categories"]]
    newest = sorted(views, key=lambda v: v["date_created"], reverse=True)[:4]
    return 200, {"categories": categories, "featured": [v for v in views if v["on_sale"]], "new": newest}


def menu(req):
    name = req.arg("menu")
    if not name:
        raise ApiError(400, "missing_menu", "Give the menu name in menu")
    if name not in DB["menus"]:
        raise ApiError(404, "unknown_menu", "No menu %r" % name)
    return 200, DB["menus"][name]


def custom_api(req, name):
    for api in DB["custom_apis"]:
        if api["name"] == unquote(name):
            return 200, api
    raise ApiError(404, "unknown_custom_api", "No custom API %r" % name)


def init_data(req):
    return 200, {"store_name": DB["store"]["name"], "currency_code": setting("woocommerce_currency"),
                 "currency_symbol": DB["default_data"]["currency_symbol"],
                 "languages": DB["store"]["languages"], "product_count": len(DB["products"]),
                 "post_count": len(DB["posts"]), "page_count": len(DB["pages"])}


def checkout_fields(req):
    defaults = {"required": False, "placeholder": "", "options": [], "default": ""}
    return 200, {k: [dict(f, **{d: f.get(d, v) for d, v in defaults.items()}) for f in DB["checkout_fields"][k]]
                 for k in ("checkout_billing_fields", "checkout_shipping_fields")}


def my_apps(req):
    header = req.headers.get("Authorization", "")
    if not header.startswith("Bearer ") or not header[7:].strip():
        raise ApiError(401, "unauthorized", "A Bearer token is required")
    return 200, {"apps": paginate(DB["apps"], req)}


ROUTES = [
    ("GET", r"ams/default-data", lambda req: (200, DB["default_data"])),
    ("GET", r"ams/app-settings", lambda req: (200, DB["settings"])),
    ("GET", r"ams/init-data", init_data),
    ("GET", r"ams/checkout-fields", checkout_fields),
    ("GET", r"ams/countries", lambda req: (200, DB["countries"])),
    ("POST", r"ams/login/([^/]+)", login),
    ("GET", r"ams/auth-cookie", auth_cookie),
    ("GET", r"ams/customers/([^/]+)", get_customer),
    ("PUT", r"ams/customers/([^/]+)", update_customer),
    ("POST", r"ams/customers/([^/]+)/password", change_password),
    ("DELETE", r"ams/account", delete_account),
    ("POST", r"ams/register", register),
    ("POST", r"ams/verify/([^/]+)", verify),
    ("GET", r"ams/coupons/([^/]+)", get_coupon),
    ("GET", r"ams/rewards/([^/]+)", get_rewards),
    ("POST", r"ams/rewards/([^/]+)/effective-discount", effective_discount),
    ("GET", r"ams/payment-methods/([^/]+)", payment_methods),
    ("POST", r"ams/orders", create_order),
    ("GET", r"ams/orders/([^/]+)", get_order),
    ("POST", r"ams/orders/([^/]+)", lookup_order),
    ("GET", r"ams/products", list_products),
    ("GET", r"ams/product-filters/([^/]+)", product_filters),
    ("GET", r"ams/products/([^/]+)", get_product),
    ("GET", r"ams/products/([^/]+)/related", related_products),
    ("GET", r"ams/products/([^/]+)/variations", variations),
    ("GET", r"ams/products/([^/]+)/reviews", list_reviews),
    ("GET", r"ams/reviews/([^/]+)", list_reviews),
    ("POST", r"ams/reviews/([^/]+)", add_review),
    ("POST", r"ams/reviews/([^/]+)/rating", rate_review),
    ("GET", r"ams/posts", list_posts),
    ("GET", r"ams/posts/([^/]+)", get_post),
    ("GET", r"ams/posts/([^/]+)/related", related_posts),
    ("GET", r"ams/blog-categories", blog_categories),
    ("GET", r"ams/pages", list_pages),
    ("GET", r"ams/pages/([^/]+)", get_page),
    ("GET", r"ams/search", search),
    ("GET", r"ams/dashboard", dashboard),
    ("GET", r"ams/menu", menu),
    ("GET", r"ams/custom-api/([^/]+)", custom_api),
    ("GET", r"myapps/apps", my_apps),
    ("POST", r"myapps/logout", lambda req: (200, {"success": True})),
]
ROUTES = [(method, re.compile(pattern + "$"), handler) for method, pattern, handler in ROUTES]


class Request:
    def __init__(self, headers, query, body):
        self.headers, self.query, self.body = headers, query, body

    def arg(self, name, default=None):
        values = self.query.get(name)
        return values[0] if values else default


class Handler(BaseHTTPRequestHandler):
    verbose = False

    def log_message(self, fmt, *args):
        if self.verbose:
            super().log_message(fmt, *args)

    def answer(self, status, payload):
        data = json.dumps(payload).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def dispatch(self):
        url = urlsplit(self.path)
        path = url.path.strip("/")
        try:
            length = int(self.headers.get("Content-Length") or 0)
            raw = self.rfile.read(length) if length > 0 else b""
            found = [(method, pattern.match(path), handler) for method, pattern, handler in ROUTES]
            found = [(method, match, handler) for method, match, handler in found if match]
            if not found:
                raise ApiError(404, "not_found", "No route for /%s" % path)
            route = next(((match, handler) for method, match, handler in found if method == self.command), None)
            if route is None:
                raise ApiError(405, "method_not_allowed", "%s is not allowed on /%s" % (self.command, path))
            try:
                body = json.loads(raw.decode("utf-8")) if raw.strip() else {}
            except (UnicodeDecodeError, ValueError):
                raise ApiError(400, "invalid_json", "The request body is not valid JSON")
            if not isinstance(body, dict):
                body = {}
            req = Request(self.headers, parse_qs(url.query, keep_blank_values=True), body)
            with LOCK:
                status, payload = route[1](req, *route[0].groups())
        except ApiError as e:
            status, payload = e.status, {"code": e.code, "message": e.message}
        except Exception as e:  # a bug in this stand-in, not a client error
            status, payload = 500, {"code": "server_error", "message": repr(e)}
        self.answer(status, payload)

    do_GET = do_POST = do_PUT = do_DELETE = do_PATCH = dispatch


def normalise_customer(c):
    for key in ("billing", "shipping"):
        extra = ["email", "phone"] if key == "billing" else []
        c[key] = {k: str(c.get(key, {}).get(k) or "") for k in ADDRESS_KEYS + extra}
    return c


def load(path):
    with open(path, encoding="utf-8") as f:
        data = json.load(f)
    for c in data["customers"]:
        normalise_customer(c)
    for p in data["products"]:
        p.setdefault("stock_quantity", 0)
        p.setdefault("low_stock_amount", None)
    return data


def main():
    here = os.path.dirname(os.path.abspath(__file__))
    parser = argparse.ArgumentParser(description="Stand-in for the shop's server.")
    parser.add_argument("--port", type=int, default=0, help="0 picks a free port")
    parser.add_argument("--data", default=os.path.join(here, "store.json"))
    parser.add_argument("--verbose", action="store_true", help="log each request to stderr")
    args = parser.parse_args()
    DB.update(load(args.data))
    Handler.verbose = args.verbose
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    server.daemon_threads = True
    print("PORT %d" % server.server_address[1], flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        server.server_close()


if __name__ == "__main__":
    main()
