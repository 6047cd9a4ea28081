// Stand-in for the app's own HTTP server (the temple trust's backend at config.SERVER_ADDRESS),
// which can't be had here. It answers the app's POST /api/... calls from seed.json, keeping what
// the calls change (users, devices, payments, donations, profile images) in memory for the run,
// and also serves /uploads/ files, /maps/ short links, /bill-invoice/ pages and /pincode/<pin> in
// India Post's shape. The SMS gateway is a stand-in too: it prints "SMS to <mobile>: <text>".
// Start: node stubs/server/server.js [port]   (or PORT; default 8080; env AUTH_KEY overrides the key)
'use strict';
const http = require('http');
const fs = require('fs');
const path = require('path');
const url = require('url');

const PORT = Number(process.argv[2] || process.env.PORT || 8080);
const AUTH_KEY = process.env.AUTH_KEY || 'gardania-local-key';
const UPLOADS = path.join(__dirname, 'uploads');
const db = JSON.parse(fs.readFileSync(path.join(__dirname, 'seed.json'), 'utf8'));
const uploaded = new Map(); // profile images stored during this run: name -> {type, data}

// Section content paths (POST /api/<name>/content) and their service_type.
const SECTIONS = {gardania: 1, pradosham: 2, project: 3, yaathirai: 4, nayanmargal: 5, shodasakalai: 6};
const PROFILE = ['name', 'father_name', 'gender', 'app_lang', 'content_lang', 'whatsapp_no', 'dob', 'email',
    'pan_card', 'door_no', 'street', 'area', 'city', 'district', 'state', 'country', 'pincode'];
const RENAMED = {donar_name: 'name', pancard: 'pan_card'}; // posted name -> user field
const TYPES = {'.png': 'image/png', '.jpg': 'image/jpeg', '.jpeg': 'image/jpeg', '.webp': 'image/webp',
    '.gif': 'image/gif', '.pdf': 'application/pdf', '.html': 'text/html; charset=utf-8'};
const MONTHS = ['Jan', 'Feb', 'Mar', 'Apr', 'May', 'Jun', 'Jul', 'Aug', 'Sep', 'Oct', 'Nov', 'Dec'];

const newUser = u => ({id: 0, user_id: '', mobile_no: '', ...Object.fromEntries(PROFILE.map(f => [f, ''])),
    gender: 0, app_lang: 'en', content_lang: 'en', profile_img: '', scheme_sno: 0, scheme_start: '', user_status: 0, ...u});
db.users = db.users.map(newUser);
// The section entries are seeded for 2025 and 2026 with 2026 as the current year; keep it so.
const yearShift = new Date().getFullYear() - 2026;
db.sections = JSON.parse(JSON.stringify(db.sections).replace(/\b202[56]\b/g, y => Number(y) + yearShift));

class HttpError extends Error {
    constructor(status, message) { super(message); this.status = status; }
}
const fail = (status, message) => { throw new HttpError(status, message); };

// ---- dates: entries use dd-MM-yyyy, records use "yyyy-MM-dd HH:mm" stamps, months "Mon yyyy"
const pad = n => String(n).padStart(2, '0');
const stamp = (d = new Date()) =>
    `${d.getFullYear()}-${pad(d.getMonth() + 1)}-${pad(d.getDate())} ${pad(d.getHours())}:${pad(d.getMinutes())}`;
const dateOf = st => `${st.slice(8, 10)}-${st.slice(5, 7)}-${st.slice(0, 4)}`;
const timeOf = st => { const h = +st.slice(11, 13); return `${pad(h % 12 || 12)}:${st.slice(14, 16)} ${h < 12 ? 'AM' : 'PM'}`; };
const dayOf = s => { const [d, m, y] = s.split('-').map(Number); return new Date(y, m - 1, d); };
const daysBetween = (a, b) => Math.round((b - a) / 864e5);
const monthLabel = (y, m) => `${MONTHS[m - 1]} ${y}`;
const thisMonth = () => { const d = new Date(); return monthLabel(d.getFullYear(), d.getMonth() + 1); };

// month_year is a year (2026) or a month of one ("2026-03" or "03-2026").
function inPeriod(date, monthYear) {
    const [, m, y] = date.split('-'), [a, b] = String(monthYear).split('-');
    if (b === undefined) return y === a;
    return a.length === 4 ? y === a && +m === +b : y === b && +m === +a;
}

// ---- lookups
const nextId = rows => rows.reduce((max, r) => Math.max(max, r.id), 0) + 1;
const userById = id => db.users.find(u => u.id === Number(id));
const device = id => db.devices.find(d => d.device_id === String(id));
const service = id => db.services.find(s => s.id === Number(id)) || {service_name: '', service_tname: ''};
const absolute = (host, link) => `http://${host}${link}`;
const templeOut = (t, host) => ({...t, location_link: absolute(host, t.location_link)});
const media = g => ({media_type: g.media_type, media_link: g.media_link, video_link: g.video_link});
const randomId = n => Array.from({length: n}, () =>
    'ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789'[Math.floor(Math.random() * 62)]).join('');

// A donation's status is that of the latest payment covering it (a retry adds a newer payment).
const latestPayment = d => db.payments.filter(p => p.donation_ids.includes(d.id)).pop();
const statusOf = d => (latestPayment(d) || {payment_status: 'Pending'}).payment_status;
const byNewest = (a, b) => b.created.localeCompare(a.created) || b.id - a.id;

function userDonations(u) {
    return db.donations.filter(d => d.user_id === u.id).sort(byNewest).map(d => ({
        id: d.id, date_formatted: dateOf(d.created), time_formatted: timeOf(d.created),
        service_name: service(d.service_id).service_name, service_tname: service(d.service_id).service_tname,
        amount: d.amount, members: d.members, donation_date: d.donation_date, payment_status: statusOf(d)}));
}

// Months from the user's scheme start up to this month that no successful payment covers.
function schemeDues(u) {
    const scheme = db.schemes.find(s => s.id === u.scheme_sno);
    if (!scheme || !u.scheme_start) return null;
    const paid = new Set(db.donations.filter(d => d.user_id === u.id && d.is_scheme && statusOf(d) === 'Success')
        .map(d => d.donation_date));
    const now = new Date(), unpaid = [];
    let [y, m] = u.scheme_start.split('-').map(Number);
    for (; y * 12 + m <= now.getFullYear() * 12 + now.getMonth() + 1; m === 12 ? (m = 1, y++) : m++) {
        if (!paid.has(monthLabel(y, m))) unpaid.push(monthLabel(y, m));
    }
    const current = unpaid.includes(thisMonth());
    return {scheme, current, previous: unpaid.filter(l => l !== thisMonth())};
}

// ---- payments: every payment starts "Pending"; nothing here ever marks one paid.
function newPayment(u, serviceId, donations) {
    const p = {id: nextId(db.payments), user_id: u.id, service_id: serviceId,
        amount: donations.reduce((sum, d) => sum + d.amount, 0), razorpay_order_id: 'order_' + randomId(14),
        payment_status: 'Pending', created: stamp(), donation_ids: donations.map(d => d.id)};
    db.payments.push(p);
    return p;
}

function donate(u, serviceId, isScheme, items) {
    const donations = items.map(it => {
        const d = {id: nextId(db.donations), user_id: u.id, service_id: serviceId, is_scheme: isScheme, ...it, created: stamp()};
        db.donations.push(d);
        return d;
    });
    return newPayment(u, serviceId, donations);
}

function schemePayment(u, b) {
    const dues = schemeDues(u);
    if (!dues) fail(400, 'The user has no scheme');
    const members = Math.max(1, parseInt(b.members, 10) || 1), items = [];
    if (dues.current) items.push({donation_date: thisMonth(), amount: dues.scheme.amount * members, members});
    if (Number(b.is_previous_bal) === 1) {
        dues.previous.forEach(l => items.push({donation_date: l, amount: dues.scheme.amount, members: 1}));
    }
    const schemeService = db.services.find(s => s.service_table === 'schemes');
    return items.length ? donate(u, schemeService.id, 1, items) : null;
}

function servicePayment(u, b) {
    const amount = parseInt(b.amount, 10), members = Math.max(1, parseInt(b.members, 10) || 1);
    if (!db.services.some(s => s.id === Number(b.service_id)) || !(amount > 0)) fail(400, 'Invalid service or amount');
    return donate(u, Number(b.service_id), 0, [{donation_date: thisMonth(), amount, members}]);
}

function retryPayment(u, b) {
    const d = db.donations.find(x => x.id === Number(b.user_donation_id) && x.user_id === u.id);
    if (!d) fail(404, 'Donation not found');
    if (statusOf(d) === 'Success') fail(400, 'Donation already paid');
    return newPayment(u, d.service_id, [d]);
}

function updateProfile(u, b) {
    for (const [key, value] of Object.entries(b)) {
        const field = RENAMED[key] || key;
        if (!PROFILE.includes(field)) continue;
        if (field === 'gender') u.gender = Number(value) || 0;
        else if (field.endsWith('_lang')) u[field] = value === 'ta' ? 'ta' : 'en';
        else u[field] = String(value).trim().replace(/^(\d\d)-(\d\d)-(\d{4})$/, '$3-$2-$1'); // dob comes as dd-MM-yyyy
    }
}

function changeScheme(u, schemeId) {
    const scheme = db.schemes.find(s => s.id === Number(schemeId));
    if (!scheme) fail(400, 'Unknown scheme');
    u.scheme_sno = scheme.id;
    if (!u.scheme_start) u.scheme_start = stamp().slice(0, 7);
}

// ---- pages
const esc = s => String(s).replace(/[&<>"]/g, c => ({'&': '&amp;', '<': '&lt;', '>': '&gt;', '"': '&quot;'})[c]);
const page = (title, body, dark) => '<!DOCTYPE html><html><head><meta charset="utf-8">' +
    `<meta name="viewport" content="width=device-width, initial-scale=1"><title>${esc(title)}</title>` +
    `<style>body{font-family:sans-serif;margin:16px;background:${dark ? '#121212' : '#fff'};color:${dark ? '#eee' : '#222'}}` +
    'td,th{padding:6px;border-bottom:1px solid #ccc;text-align:left}</style></head>' + `<body>${body}</body></html>`;
// HTML content answering dark_mode and content_lang
const doc = (texts, b, title) => page(title, texts[b.content_lang === 'ta' ? 'ta' : 'en'], Number(b.dark_mode) === 1);

function sectionContent(name, b, host) {
    const type = SECTIONS[name], section = db.sections[name];
    if (b.month_year === undefined) {
        return {html_content: doc(section.html, b, name), pradosham_things: type === 2 ? db.pradosham_things : []};
    }
    const today = new Date(new Date().toDateString());
    const list = section.list.filter(e => inPeriod(e.service_date || e.start_date, b.month_year)).map(e => {
        const out = {...e}, t = db.temples.find(x => x.id === e.temple_id);
        if (t) {
            Object.assign(out, {temple_name: t.temple_name, temple_tname: t.temple_tname, city_name: t.city_name,
                city_tname: t.city_tname, img_link: e.img_link || t.img_link});
        }
        if (e.end_date) out.no_of_days = daysBetween(dayOf(e.start_date), dayOf(e.end_date)) + 1;
        if (e.payment_last_date) out.days_left = Math.max(0, daysBetween(today, dayOf(e.payment_last_date)));
        return out;
    });
    const galleries = {};
    for (const g of db.galleries) {
        if (g.service_type === type && list.some(e => e.service_id === g.service_sno)) {
            (galleries[g.service_sno] = galleries[g.service_sno] || []).push(media(g));
        }
    }
    // the temples of the listed entries; Pradosham is done at every temple flagged for it
    const templeIds = new Set(list.map(e => e.temple_id));
    const temples = db.temples.filter(t => templeIds.has(t.id) || (type === 2 && t.pradosham));
    // expense per temple of the next (else first) entry of the period
    const next = list.find(e => e.service_status !== 'Completed') || list[0];
    const expense = next && temples.length ? Math.round((next.amount || 0) / temples.length) : 0;
    return {service_list: list, galleries, temples_list: temples.map(t => templeOut(t, host)), service_expense_count: expense};
}

// ---- POST /api/<route>: JSON body with auth_key
const api = {
    'devicedata': b => {
        const d = device(b.device_id), u = d && d.status === 1 ? userById(d.user_id) : null;
        return {user_device: u ? [{device_id: d.device_id, user_id: u.id, status: d.status}] : [],
            districts: db.districts, services: db.services, schemes: db.schemes,
            user_donations: u ? userDonations(u) : [], banners: db.banners, site_settings: db.site_settings, user: u};
    },
    'mobileno/register': b => {
        const mobile = String(b.mobile_no || '').trim(), otp = String(b.mobile_otp || '');
        if (!/^\d{10}$/.test(mobile) || !/^\d{4,6}$/.test(otp) || !b.device_id) return [];
        let u = db.users.find(x => x.mobile_no === mobile);
        if (!u) {
            const id = nextId(db.users);
            db.users.push(u = newUser({id, user_id: 'GAR' + String(id).padStart(4, '0'), mobile_no: mobile}));
        }
        const d = device(b.device_id);
        if (d) Object.assign(d, {user_id: u.id, status: 0});
        else db.devices.push({device_id: String(b.device_id), user_id: u.id, status: 0});
        console.log(`SMS to ${mobile}: Your ${db.site_settings.site_name} OTP is ${otp}`);
        return [u];
    },
    'userdevice/register': b => {
        const d = device(b.device_id), u = d && userById(d.user_id);
        if (!u) fail(404, 'Device not registered');
        d.status = 1;
        return {user: u, user_donations: userDonations(u)};
    },
    'user-logout': b => {
        const d = device(b.device_id);
        if (d) d.status = 0;
        return {status: 0, message: d ? 'Logged out' : 'Unknown device'};
    },
    'userdata/register': b => {
        const u = userById(b.user_id);
        if (!u) return {user: [], user_payment: []};
        const type = Number(b.donate_type);
        let p = null;
        if (type === 1 || type === 2) {
            updateProfile(u, b);
            if (type === 1) {
                if (b.scheme_id !== undefined) changeScheme(u, b.scheme_id);
                if (b.amount !== undefined) p = servicePayment(u, b); // a first donation given with the registration
                u.user_status = 1;
            }
        } else if (type === 3) changeScheme(u, b.scheme_id);
        else if (type === 4) p = schemePayment(u, b);
        else if (type === 5) p = servicePayment(u, b);
        else if (type === 0) p = retryPayment(u, b);
        else fail(400, 'Unknown donate_type');
        return {user: [u], user_payment: p ? [{id: p.id, amount: p.amount, razorpay_order_id: p.razorpay_order_id}] : []};
    },
    'userscheme/pay': b => {
        const u = userById(b.user_id);
        if (!u) fail(404, 'User not found');
        const dues = schemeDues(u);
        return {user: u, user_scheme_payment: dues ? {balance: dues.current ? dues.scheme.amount : 0,
            previous_balance: dues.previous.length * dues.scheme.amount} : {}};
    },
    'get-user-donations': b => {
        const u = userById(b.user_id);
        return {user_donations: u ? userDonations(u) : []};
    },
    'get-transaction-history': b => ({
        user_payments: db.payments.filter(p => p.user_id === Number(b.user_id)).sort(byNewest).map(p => ({
            payment_id: p.id, razorpay_order_id: p.razorpay_order_id, date: dateOf(p.created), time: timeOf(p.created),
            payment_amount: p.amount, payment_status: p.payment_status,
            service_name: service(p.service_id).service_name, service_tname: service(p.service_id).service_tname,
            donations: p.donation_ids.map(id => db.donations.find(d => d.id === id)).map(d =>
                ({donation_date: d.donation_date, amount: Math.round(d.amount / d.members), members: d.members}))}))
    }),
    'temples/category': () => db.temple_categories,
    'temples/sub-category': b => db.temple_sub_categories.filter(s => s.cat_sno === Number(b.cat_sno)),
    'temples': (b, host) => db.temples.filter(t => t.sub_cat_sno === Number(b.sub_cat_sno)).map(t => templeOut(t, host)),
    'gallery': b => db.galleries.filter(g => g.service_type === Number(b.service_type) &&
        g.service_sno === Number(b.service_sno)).map(media),
    'notifications': () => db.notifications,
    'book/lists': () => ({books_list: db.books}),
    // the app loads this HTML without a base URL, so the form's link is made absolute
    'panchatcharam/content': (b, host) => ({html_content: doc(db.panchatcharam.html, b, 'Panchatcharam')
            .replace(/href="\//g, `href="http://${host}/`),
        panchatcharam_users: [...db.panchatcharam.users].sort((x, y) => y.panchacharam_count - x.panchacharam_count)}),
    'get-privacy-policy': b => ({policy_content: doc(db.privacy, b, 'Privacy Policy')}),
    'get-about-us': b => ({about_content: doc(db.about, b, 'About Us')}),
};
for (const name of Object.keys(SECTIONS)) api[`${name}/content`] = (b, host) => sectionContent(name, b, host);

// ---- multipart/form-data, parsed by hand: field name -> string, or {filename, type, data} for files
function multipart(buf, contentType) {
    const m = /boundary=(?:"([^"]+)"|([^;\s]+))/.exec(contentType || '');
    if (!m) fail(400, 'Expected multipart/form-data');
    const sep = Buffer.from('--' + (m[1] || m[2])), parts = {};
    for (let i = buf.indexOf(sep); i >= 0;) {
        const start = i + sep.length, next = buf.indexOf(sep, start);
        if (next < 0 || buf.slice(start, start + 2).toString() === '--') break;
        const part = buf.slice(start + 2, next - 2), split = part.indexOf('\r\n\r\n');
        const head = part.slice(0, split).toString(), data = part.slice(split + 4);
        const name = /[;\s]name="([^"]*)"/i.exec(head), file = /filename="([^"]*)"/i.exec(head);
        const type = /content-type:\s*([^\s;]+)/i.exec(head);
        if (name) parts[name[1]] = file ? {filename: file[1], type: type ? type[1] : '', data} : data.toString();
        i = next;
    }
    return parts;
}

function uploadProfileImage(req, body) {
    const parts = multipart(body, req.headers['content-type']);
    if (parts.auth_key !== AUTH_KEY) fail(401, 'Invalid auth key');
    const u = userById(parts.user_id), image = parts.image;
    if (!u) return {error: true, message: 'User not found', image_path: ''};
    if (!image || !image.data || !image.data.length) return {error: true, message: 'No image received', image_path: ''};
    const ext = ['.png', '.webp', '.gif'].find(e => TYPES[e] === image.type) || '.jpg';
    const name = `user${u.id}_${Date.now()}${ext}`;
    uploaded.set(name, {type: TYPES[ext], data: image.data});
    u.profile_img = name;
    return {error: false, message: 'Profile image updated', image_path: name};
}

// ---- GET routes
function invoiceKeyValid(key) { // the app's key: ddMMyyyy of its date times 254456 (a day either side allowed)
    return [-1, 0, 1].some(offset => {
        const d = new Date(Date.now() + offset * 864e5);
        return Number(key) === Number(`${pad(d.getDate())}${pad(d.getMonth() + 1)}${d.getFullYear()}`) * 254456;
    });
}

function invoice(id, key) {
    const d = db.donations.find(x => x.id === Number(id));
    const p = d && invoiceKeyValid(key) && latestPayment(d);
    if (!p || p.payment_status !== 'Success') return null;
    const u = userById(d.user_id), s = service(d.service_id);
    const row = (k, v) => `<tr><th>${k}</th><td>${esc(v)}</td></tr>`;
    return page(`Invoice ${d.id}`, `<h2>${esc(db.site_settings.site_name)}</h2><p>${esc(db.site_settings.address)}</p>` +
        `<h3>Donation Receipt #${d.id}</h3><table>` + row('Member', `${u.name} (${u.user_id})`) + row('Mobile', u.mobile_no) +
        row('Service', s.service_name) + row('For', d.donation_date) + row('Members', d.members) +
        row('Amount', `₹${d.amount}`) + row('Paid on', `${dateOf(p.created)} ${timeOf(p.created)}`) +
        row('Order', p.razorpay_order_id) + row('Status', p.payment_status) + '</table>' +
        '<p><button onclick="window.Android ? Android.printPage() : window.print()">Print</button></p>', false);
}

function pincode(pin) {
    const p = db.pincodes[pin];
    if (!p) return [{Message: 'No records found', Status: 'Error', PostOffice: null}];
    return [{Message: `Number of pincode(s) found:${p.offices.length}`, Status: 'Success', PostOffice: p.offices.map(Name =>
        ({Name, BranchType: 'Sub Post Office', Block: p.Block, District: p.District, State: p.State, Country: 'India', Pincode: pin}))}];
}

function serveGet(res, p, host) {
    let m;
    if ((m = /^\/uploads\/profile\/([^/]+)$/.exec(p)) && uploaded.has(m[1])) {
        const f = uploaded.get(m[1]);
        return send(res, 200, f.data, f.type);
    }
    if (p.startsWith('/uploads/')) {
        const file = path.join(UPLOADS, path.normalize(p.slice('/uploads/'.length)));
        if (file.startsWith(UPLOADS + path.sep) && fs.existsSync(file) && fs.statSync(file).isFile()) {
            return send(res, 200, fs.readFileSync(file), TYPES[path.extname(file).toLowerCase()] || 'application/octet-stream');
        }
    } else if ((m = /^\/maps\/place\/([^/]+)\/@([-\d.]+),([-\d.]+),\d+z$/.exec(p))) {
        const name = m[1].replace(/\+/g, ' ');
        return send(res, 200, page(name, `<h3>${esc(name)}</h3><p>${m[2]}, ${m[3]}</p>`, false), TYPES['.html']);
    } else if ((m = /^\/maps\/([^/]+)$/.exec(p))) {
        const t = db.temples.find(x => x.location_link === `/maps/${m[1]}`);
        if (t) {
            const place = encodeURIComponent(t.temple_name).replace(/%20/g, '+');
            res.writeHead(302, {Location: absolute(host, `/maps/place/${place}/@${t.lat},${t.lng},17z`)});
            return res.end();
        }
    } else if ((m = /^\/bill-invoice\/(\d+)\/(\d+)$/.exec(p))) {
        const html = invoice(m[1], m[2]);
        if (html) return send(res, 200, html, TYPES['.html']);
    } else if ((m = /^\/pincode\/([^/]+)$/.exec(p))) {
        return send(res, 200, pincode(m[1]));
    }
    return send(res, 404, {error: true, message: 'Not found'});
}

function send(res, status, body, type = 'application/json; charset=utf-8') {
    const data = Buffer.isBuffer(body) || typeof body === 'string' ? body : JSON.stringify(body);
    res.writeHead(status, {'Content-Type': type, 'Content-Length': Buffer.byteLength(data)});
    res.end(data);
}

function handle(req, res, body) {
    const host = req.headers.host || `127.0.0.1:${PORT}`;
    let p;
    try {
        p = decodeURIComponent(new url.URL(req.url, 'http://localhost').pathname);
    } catch (e) {
        return send(res, 400, {error: true, message: 'Bad path'});
    }
    if (req.method === 'GET') return serveGet(res, p, host);
    const route = p.startsWith('/api/') ? p.slice(5).replace(/\/+$/, '') : null;
    if (req.method !== 'POST' || route === null) return send(res, 404, {error: true, message: 'Not found'});
    if (route === 'upload-profile-image') return send(res, 200, uploadProfileImage(req, body));
    if (!Object.prototype.hasOwnProperty.call(api, route)) return send(res, 404, {error: true, message: 'Not found'});
    let b;
    try {
        b = JSON.parse(body.toString('utf8') || '{}');
    } catch (e) {
        return send(res, 400, {error: true, message: 'Body is not JSON'});
    }
    if (!b || b.auth_key !== AUTH_KEY) return send(res, 401, {error: true, message: 'Invalid auth key'});
    return send(res, 200, api[route](b, host));
}

http.createServer((req, res) => {
    const chunks = [];
    req.on('data', c => chunks.push(c));
    req.on('end', () => {
        try {
            handle(req, res, Buffer.concat(chunks));
        } catch (e) {
            if (!(e instanceof HttpError)) console.error(e);
            send(res, e.status || 500, {error: true, message: e.message});
        }
    });
}).listen(PORT, '127.0.0.1', () => console.log(`listening on http://127.0.0.1:${PORT}`));
