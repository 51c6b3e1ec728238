package com.cyviren.carspirit;

public final class R {}
