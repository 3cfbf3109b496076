/*
 * The game engine behind MainUI's native methods: two decks, four seats (0 the player, 2 its
 * partner), plays and their comparison, the trick and the turn, the computer seats and the
 * hints for seat 0. One table of state, no threads.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

#define FN(name) Java_com_lemon_play_shuangkou_MainUI_##name
#define HAND_MAX 40
#define MAX_PLAYS 600

/* Play types, as the Java reads them. */
enum { T_NONE = 0, T_FOUR_JOKERS = 88, T_BOMB4 = 89, T_BOMB8 = 93, T_THREE_JOKERS = 94, T_PLANE = 95,
       T_TRIPLE = 96, T_PAIRS = 97, T_PAIR = 98, T_STRAIGHT = 99, T_SINGLE = 100 };

typedef struct {
    int type, n, key;
    int cnt[18];  /* cards of each order */
} Play;

static unsigned char hands[4][HAND_MAX];
static int counts[4];
static unsigned char chu[4][HAND_MAX];
static int chuCount[4], chuType[4], chuCheck[4];
static int maxSeat = -1, maxType, maxCount, maxKey, justFirst;
static int wan[4], wanCount;
static int state = 10, begun, waiting, turn, leadSeat, justOp = -1;
static int fen[4];
static unsigned char sel[HAND_MAX];
static int selCount;
static int hint[HAND_MAX], hintCount;
static int firstUsed = 1, seeded;

static int order_of(int b) {
    int idx = b - 1;
    if (idx == 52) return 16;
    if (idx == 53) return 17;
    return idx / 4 + 3;
}

static int is_bomb(int type) { return type == T_FOUR_JOKERS || (type >= T_BOMB4 && type <= T_THREE_JOKERS); }

static int strength(int type) { return type == T_FOUR_JOKERS ? 7 : type - 88; }

static void count_orders(const unsigned char *cards, int n, int *cnt) {
    memset(cnt, 0, 18 * sizeof(int));
    for (int i = 0; i < n; i++) cnt[order_of(cards[i])]++;
}

/* Fills type and key of a play from its counts per order; type stays T_NONE if it is no play. */
static void classify(Play *p) {
    int n = 0, d = 0, lo = 99, hi = 0, c = 0;
    for (int o = 3; o <= 17; o++) {
        if (!p->cnt[o]) continue;
        n += p->cnt[o]; d++; c = p->cnt[o];
        if (o < lo) lo = o;
        if (o > hi) hi = o;
    }
    p->n = n; p->type = T_NONE; p->key = hi;
    int jokers = p->cnt[16] + p->cnt[17];
    if (n == 0) return;
    if (jokers == n && n >= 3) { p->type = n == 4 ? T_FOUR_JOKERS : T_THREE_JOKERS; p->key = 17; return; }
    if (d == 1) {
        if (n == 1) p->type = T_SINGLE;
        else if (n == 2) p->type = T_PAIR;
        else if (n == 3) p->type = T_TRIPLE;
        else if (n <= 8) p->type = T_BOMB4 + n - 4;
        return;
    }
    if (hi > 14 || hi - lo + 1 != d) return;
    for (int o = lo; o <= hi; o++) if (p->cnt[o] != c) return;
    if (c == 1 && d >= 5) p->type = T_STRAIGHT;
    else if (c == 2 && d >= 3) p->type = T_PAIRS;
    else if (c == 3 && d >= 2) p->type = T_PLANE;
}

/* Whether a play may go down on the table as it is now. */
static int beats(const Play *p) {
    if (p->type == T_NONE) return 0;
    if (maxSeat < 0) return 1;
    if (is_bomb(p->type)) {
        if (!is_bomb(maxType)) return 1;
        if (strength(p->type) != strength(maxType)) return strength(p->type) > strength(maxType);
        return p->key > maxKey;
    }
    return !is_bomb(maxType) && p->type == maxType && p->n == maxCount && p->key > maxKey;
}

static int play_rank(const Play *p) {
    return is_bomb(p->type) ? 10000 + strength(p->type) * 100 + p->key : p->n * 100 + p->key;
}

static int cmp_play(const void *a, const void *b) {
    return play_rank((const Play *) a) - play_rank((const Play *) b);
}

static void add_play(Play *out, int *k, const int *cnt) {
    if (*k >= MAX_PLAYS) return;
    Play *p = &out[*k];
    memcpy(p->cnt, cnt, sizeof(p->cnt));
    classify(p);
    if (p->type != T_NONE) (*k)++;
}

/* Every play a hand can make, smallest first (bombs last, weakest first). */
static int enumerate(const int *have, Play *out) {
    int k = 0, cnt[18];
    for (int o = 3; o <= 17; o++)
        for (int n = 1; n <= have[o] && n <= 8; n++) {
            memset(cnt, 0, sizeof(cnt)); cnt[o] = n; add_play(out, &k, cnt);
        }
    for (int c = 1; c <= 3; c++)
        for (int lo = 3; lo <= 14; lo++)
            for (int hi = lo + 1; hi <= 14; hi++) {
                int ok = 1;
                for (int o = lo; o <= hi; o++) if (have[o] < c) ok = 0;
                if (!ok) break;
                memset(cnt, 0, sizeof(cnt));
                for (int o = lo; o <= hi; o++) cnt[o] = c;
                add_play(out, &k, cnt);
            }
    int jokers = have[16] + have[17];
    for (int n = 3; n <= 4 && n <= jokers; n++) {
        memset(cnt, 0, sizeof(cnt));
        cnt[16] = have[16] < n ? have[16] : n;
        cnt[17] = n - cnt[16];
        add_play(out, &k, cnt);
    }
    qsort(out, k, sizeof(Play), cmp_play);
    return k;
}

/* Positions in seat's hand for a play: the given positions first, then the first free cards. */
static int pick(int seat, const Play *p, const int *given, int ngiven, int *pos) {
    int need[18], used[HAND_MAX] = {0}, n = 0;
    memcpy(need, p->cnt, sizeof(need));
    for (int i = 0; i < ngiven; i++) {
        int o = order_of(hands[seat][given[i]]);
        need[o]--; used[given[i]] = 1; pos[n++] = given[i];
    }
    for (int i = 0; i < counts[seat]; i++) {
        int o = order_of(hands[seat][i]);
        if (!used[i] && need[o] > 0) { need[o]--; pos[n++] = i; }
    }
    return n;
}

/* The play a computer seat chooses (the partner rule aside); 0 if it has none. */
static int choose(int seat, Play *best) {
    static Play plays[MAX_PLAYS];
    int have[18];
    count_orders(hands[seat], counts[seat], have);
    int k = enumerate(have, plays);
    if (maxSeat < 0) {
        for (int o = 3; o <= 17; o++)
            if (have[o] > 0 && have[o] <= 3) {
                memset(best->cnt, 0, sizeof(best->cnt)); best->cnt[o] = have[o]; classify(best);
                return 1;
            }
        for (int i = 0; i < k; i++) if (is_bomb(plays[i].type)) { *best = plays[i]; return 1; }
        return 0;
    }
    for (int i = 0; i < k; i++)
        if (!is_bomb(plays[i].type) && beats(&plays[i])) { *best = plays[i]; return 1; }
    for (int i = 0; i < k; i++)
        if (is_bomb(plays[i].type) && beats(&plays[i])) { *best = plays[i]; return 1; }
    return 0;
}

static void clear_table(void) {
    memset(chuCount, 0, sizeof(chuCount));
    memset(chuType, 0, sizeof(chuType));
    memset(chuCheck, 0, sizeof(chuCheck));
    maxSeat = -1; maxType = maxCount = maxKey = justFirst = 0;
}

static int in_wan(int seat) {
    for (int i = 0; i < wanCount; i++) if (wan[i] == seat) return 1;
    return 0;
}

/* The next seat holding cards from seat on, the seat itself included. */
static int holding_from(int seat) {
    for (int i = 0; i < 4; i++) if (counts[(seat + i) % 4] > 0) return (seat + i) % 4;
    return seat;
}

/* A seat out of cards hands its lead to its partner, or to the next seat holding cards. */
static void hand_lead_on(int seat) {
    clear_table();
    int partner = (seat + 2) % 4;
    turn = counts[partner] > 0 ? partner : holding_from(seat);
}

/* Puts down the given positions of seat's hand; returns 1 if that ended the round. */
static int put_down(int seat, const int *pos, int n) {
    Play p;
    int removed[HAND_MAX] = {0}, m = 0;
    for (int i = 0; i < n; i++) { chu[seat][i] = hands[seat][pos[i]]; removed[pos[i]] = 1; }
    for (int i = 0; i < counts[seat]; i++) if (!removed[i]) hands[seat][m++] = hands[seat][i];
    counts[seat] = m;
    count_orders(chu[seat], n, p.cnt);
    classify(&p);
    justFirst = maxSeat < 0;
    chuCount[seat] = n; chuType[seat] = p.type; chuCheck[seat] = 0;
    maxSeat = seat; maxType = p.type; maxCount = n; maxKey = p.key;
    if (is_bomb(p.type)) fen[seat]++;
    justOp = seat;
    turn = (seat + 1) % 4;
    if (m > 0) return 0;
    wan[wanCount++] = seat;
    if (!in_wan((seat + 2) % 4)) return 0;
    while (wanCount < 4) {
        int next = -1;
        for (int s = 0; s < 4; s++)
            if (!in_wan(s) && (next < 0 || counts[s] < counts[next])) next = s;
        wan[wanCount++] = next;
    }
    begun = 0;
    return 1;
}

static void pass(int seat) {
    chuCount[seat] = 0; chuType[seat] = 0; chuCheck[seat] = 1;
    justOp = seat;
    turn = (seat + 1) % 4;
}

static int cmp_byte(const void *a, const void *b) {
    return *(const unsigned char *) a - *(const unsigned char *) b;
}

static int seat_ok(jint i) { return i >= 0 && i < 4; }

JNIEXPORT void JNICALL FN(InitData)(JNIEnv *env, jobject self) {
    memset(counts, 0, sizeof(counts));
    memset(fen, 0, sizeof(fen));
    clear_table();
    wanCount = 0; selCount = 0; hintCount = 0;
    state = 10; begun = 0; waiting = 0; turn = 0; leadSeat = 0; justOp = -1;
}

JNIEXPORT void JNICALL FN(SetState)(JNIEnv *env, jobject self, jint s) { state = s; }
JNIEXPORT jint JNICALL FN(GetState)(JNIEnv *env, jobject self) { return state; }
JNIEXPORT jboolean JNICALL FN(IsBegined)(JNIEnv *env, jobject self) { return begun; }
JNIEXPORT void JNICALL FN(SetIsWaiting)(JNIEnv *env, jobject self, jboolean w) { waiting = w; }
JNIEXPORT jboolean JNICALL FN(IsWaiting)(JNIEnv *env, jobject self) { return waiting; }
JNIEXPORT jint JNICALL FN(GetJustOperaterIndex)(JNIEnv *env, jobject self) { return justOp; }
JNIEXPORT jint JNICALL FN(SetJustOperaterIndex)(JNIEnv *env, jobject self) { justOp = -1; return -1; }
JNIEXPORT jint JNICALL FN(GetCurMaxIndex)(JNIEnv *env, jobject self) { return maxSeat; }
JNIEXPORT jint JNICALL FN(GetLastMaxPokerOrder)(JNIEnv *env, jobject self) { return maxKey; }
JNIEXPORT jboolean JNICALL FN(GetJustChuIsFirst)(JNIEnv *env, jobject self) { return justFirst; }
JNIEXPORT jint JNICALL FN(GetWantChutIndex)(JNIEnv *env, jobject self) { return turn; }
JNIEXPORT void JNICALL FN(InitWanIndex)(JNIEnv *env, jobject self) { wanCount = 0; }
JNIEXPORT void JNICALL FN(Clear)(JNIEnv *env, jobject self) { clear_table(); }
JNIEXPORT void JNICALL FN(Mpokerlistclean)(JNIEnv *env, jobject self) { clear_table(); }
JNIEXPORT void JNICALL FN(SetSysvalue)(JNIEnv *env, jobject self) { hand_lead_on(0); }

JNIEXPORT jint JNICALL FN(GetChuType)(JNIEnv *env, jobject self, jint i) { return seat_ok(i) ? chuType[i] : 0; }
JNIEXPORT jint JNICALL FN(GetFen)(JNIEnv *env, jobject self, jint i) { return seat_ok(i) ? fen[i] : 0; }
JNIEXPORT jint JNICALL FN(GetChuPokerCount)(JNIEnv *env, jobject self, jint i) { return seat_ok(i) ? chuCount[i] : 0; }
JNIEXPORT jint JNICALL FN(GetCardCount)(JNIEnv *env, jobject self, jint i) { return seat_ok(i) ? counts[i] : 0; }
JNIEXPORT jboolean JNICALL FN(GetChuCheck)(JNIEnv *env, jobject self, jint i) { return seat_ok(i) && chuCheck[i]; }

JNIEXPORT jint JNICALL FN(GetImgIndex)(JNIEnv *env, jobject self, jbyte b) {
    return b >= 1 && b <= 54 ? b - 1 : -1;
}

static int write_bytes(JNIEnv *env, jbyteArray out, const unsigned char *src, int n) {
    int len = (*env)->GetArrayLength(env, out);
    if (n > len) n = len;
    (*env)->SetByteArrayRegion(env, out, 0, n, (const jbyte *) src);
    return n;
}

static int write_ints(JNIEnv *env, jintArray out, const int *src, int n) {
    int len = (*env)->GetArrayLength(env, out);
    if (n > len) n = len;
    (*env)->SetIntArrayRegion(env, out, 0, n, (const jint *) src);
    return n;
}

JNIEXPORT void JNICALL FN(GetCards)(JNIEnv *env, jobject self, jint i, jbyteArray out) {
    if (seat_ok(i)) write_bytes(env, out, hands[i], counts[i]);
}

JNIEXPORT jint JNICALL FN(GetChuCards)(JNIEnv *env, jobject self, jint i, jbyteArray out) {
    return seat_ok(i) ? write_bytes(env, out, chu[i], chuCount[i]) : 0;
}

JNIEXPORT jint JNICALL FN(GetWanIndex)(JNIEnv *env, jobject self, jintArray out) {
    return write_ints(env, out, wan, wanCount);
}

JNIEXPORT jint JNICALL FN(GetTiShiIndex)(JNIEnv *env, jobject self, jintArray out) {
    return write_ints(env, out, hint, hintCount);
}

/* The assets' bytes stay as they are: no decoder is written here. */
JNIEXPORT void JNICALL FN(GetPaiBytes)(JNIEnv *env, jobject self, jbyteArray value, jint n) {
}

JNIEXPORT jboolean JNICALL FN(IsFirstUsed)(JNIEnv *env, jobject self) {
    int first = firstUsed;
    firstUsed = 0;
    return first;
}

JNIEXPORT jint JNICALL FN(SetPkStart)(JNIEnv *env, jobject self, jint seat, jint difen) {
    if (seat_ok(seat)) leadSeat = seat;
    return leadSeat;
}

JNIEXPORT jboolean JNICALL FN(PutCard)(JNIEnv *env, jobject self) {
    unsigned char deck[108];
    if (!seeded) { srand((unsigned) time(NULL)); seeded = 1; }
    for (int i = 0; i < 108; i++) deck[i] = (unsigned char) (i % 54 + 1);
    for (int i = 107; i > 0; i--) {
        int j = rand() % (i + 1);
        unsigned char t = deck[i]; deck[i] = deck[j]; deck[j] = t;
    }
    for (int s = 0; s < 4; s++) {
        memcpy(hands[s], deck + s * 27, 27);
        counts[s] = 27;
        qsort(hands[s], 27, 1, cmp_byte);
    }
    memset(fen, 0, sizeof(fen));
    clear_table();
    turn = leadSeat; justOp = -1; hintCount = 0;
    begun = 1; state = 17;
    return JNI_TRUE;
}

JNIEXPORT jint JNICALL FN(ChuPai)(JNIEnv *env, jobject self) {
    int s = turn;
    if (s == 0) {
        if (counts[0] > 0) {
            if (maxSeat == 0) clear_table();
            return 10;
        }
        if (maxSeat == 0) return 10;
        justOp = 0; turn = 1;
        return 13;
    }
    justOp = s;
    if (counts[s] == 0) {
        if (maxSeat == s) hand_lead_on(s);
        else turn = (s + 1) % 4;
        return 13;
    }
    if (maxSeat == s) clear_table();
    Play p;
    if ((maxSeat >= 0 && maxSeat == (s + 2) % 4) || !choose(s, &p)) {
        pass(s);
        return 12;
    }
    int pos[HAND_MAX];
    int n = pick(s, &p, NULL, 0, pos);
    return put_down(s, pos, n) ? s : 11;
}

JNIEXPORT void JNICALL FN(SetSelPokers)(JNIEnv *env, jobject self, jbyteArray value, jint count) {
    int len = (*env)->GetArrayLength(env, value);
    if (count > len) count = len;
    if (count > HAND_MAX) count = HAND_MAX;
    selCount = count < 0 ? 0 : count;
    (*env)->GetByteArrayRegion(env, value, 0, selCount, (jbyte *) sel);
}

JNIEXPORT jint JNICALL FN(PeopleCanChu)(JNIEnv *env, jobject self) {
    Play p;
    if (selCount == 0) return -4;
    count_orders(sel, selCount, p.cnt);
    classify(&p);
    if (p.type == T_NONE) return -1;
    if (beats(&p)) return 0;
    if (is_bomb(p.type) || (p.type == maxType && p.n == maxCount)) return -3;
    return -2;
}

JNIEXPORT jint JNICALL FN(ChuPai2)(JNIEnv *env, jobject self) {
    int pos[HAND_MAX], n = 0, used[HAND_MAX] = {0};
    for (int i = 0; i < selCount; i++)
        for (int j = 0; j < counts[0]; j++)
            if (!used[j] && hands[0][j] == sel[i]) { used[j] = 1; pos[n++] = j; break; }
    selCount = 0;
    return put_down(0, pos, n) ? 0 : 11;
}

JNIEXPORT jboolean JNICALL FN(ChuPai2_1Guo)(JNIEnv *env, jobject self) {
    if (maxSeat < 0) return JNI_FALSE;
    pass(0);
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL FN(GetTiShi)(JNIEnv *env, jobject self) {
    Play p;
    hintCount = choose(0, &p) ? pick(0, &p, NULL, 0, hint) : 0;
    return hintCount > 0;
}

JNIEXPORT jboolean JNICALL FN(GetTiShiAsSelect)(JNIEnv *env, jobject self, jintArray select, jint count) {
    static Play plays[MAX_PLAYS];
    int given[HAND_MAX], want[18] = {0}, have[18];
    int len = (*env)->GetArrayLength(env, select);
    if (count > len) count = len;
    if (count > HAND_MAX) count = HAND_MAX;
    (*env)->GetIntArrayRegion(env, select, 0, count, (jint *) given);
    for (int i = 0; i < count; i++) {
        if (given[i] < 0 || given[i] >= counts[0]) return JNI_FALSE;
        want[order_of(hands[0][given[i]])]++;
    }
    count_orders(hands[0], counts[0], have);
    int k = enumerate(have, plays);
    for (int i = 0; i < k; i++) {
        int fits = beats(&plays[i]);
        for (int o = 3; o <= 17 && fits; o++) if (want[o] > plays[i].cnt[o]) fits = 0;
        if (fits) {
            hintCount = pick(0, &plays[i], given, count, hint);
            return JNI_TRUE;
        }
    }
    return JNI_FALSE;
}
