package app.book.detail
