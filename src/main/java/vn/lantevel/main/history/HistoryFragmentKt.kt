package vn.lantevel.main.history
