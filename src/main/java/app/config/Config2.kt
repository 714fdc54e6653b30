package app.config

interface Config2
