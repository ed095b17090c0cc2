package com.rennonix.weixiaopk;

public final class R {}
