-- Sample data for the offline example: sales by region, product and quarter.
CREATE TABLE SALES(SALE_DATE DATE, YR INT, QTR VARCHAR(2), REGION VARCHAR(10), PRODUCT VARCHAR(10), AMOUNT DOUBLE, UNITS INT);
INSERT INTO SALES VALUES
  (DATE '2004-02-10', 2004, 'Q1', 'East', 'Pens', 120.5, 12),
  (DATE '2004-03-02', 2004, 'Q1', 'West', 'Ink', 80.0, 4),
  (DATE '2004-05-17', 2004, 'Q2', 'North', 'Pens', 95.25, 9),
  (DATE '2004-06-30', 2004, 'Q2', 'East', 'Ink', 40.0, 2),
  (DATE '2004-08-08', 2004, 'Q3', 'West', 'Pens', 130.0, 13),
  (DATE '2004-11-21', 2004, 'Q4', 'North', 'Ink', 60.0, 3),
  (DATE '2005-01-12', 2005, 'Q1', 'East', 'Pens', 150.0, 15),
  (DATE '2005-04-03', 2005, 'Q2', 'West', 'Ink', 70.0, 3),
  (DATE '2005-07-19', 2005, 'Q3', 'North', 'Pens', 110.0, 11),
  (DATE '2005-10-25', 2005, 'Q4', 'East', 'Ink', 55.5, 2);
