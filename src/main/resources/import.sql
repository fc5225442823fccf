-- Reference rows of the embedded database, loaded when the schema is created.
insert into SecurityRole (id, description) values ('1', 'Data Entry'), ('2', 'View Only'), ('3', 'CDAC Abstractor'), ('7', 'System Administrator'), ('9', 'Application');
insert into Gender (id, description) values ('1', 'Male'), ('2', 'Female');
insert into Race (id, description) values ('1', 'American Indian or Alaska Native'), ('2', 'Asian'), ('3', 'Black or African American'), ('4', 'White');
insert into Ethnicity (id, description) values ('1', 'Hispanic or Latino'), ('2', 'Not Hispanic or Latino');
insert into Branch (id, branchId, name) values ('N', 'N', 'N'), ('P', 'P', 'P');
-- The default user, who holds the Application role.
insert into APP_USER (id, securityRole_id) values ('default', '9');
insert into APP_USER_SecurityRole (User_id, securityRoles_id) values ('default', '9');
